package app.map;

import app.maps.remote.GoogleMapDelegate;

/**
 * Told by MapLayout.getMapAsync when its map is ready, with the delegate that drives the map.
 */
public interface TelemetryConfig {
    void onMapReady(GoogleMapDelegate map);
}
