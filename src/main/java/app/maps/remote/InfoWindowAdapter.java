package app.maps.remote;

import android.os.IInterface;

/**
 * A listener binder that GoogleMapDelegate hands to the maps module.
 */
public interface InfoWindowAdapter extends IInterface {
}
