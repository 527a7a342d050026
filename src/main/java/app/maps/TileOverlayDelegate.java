package app.maps;

import android.os.RemoteException;

/**
 * TileProvider over the provider binder of parcelled TileOverlayOptions. A failed remote call
 * gives no tile.
 */
public final class TileOverlayDelegate implements TileProvider {
    public final TileOverlayOptions options;

    public TileOverlayDelegate(TileOverlayOptions options) {
        this.options = options;
    }

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        try {
            com.google.android.gms.maps.model.Tile tile = TileOverlayOptions.delegateOf(this.options).zzb(x, y, zoom);
            return tile == null ? null : new Tile(tile.width, tile.height, tile.data);
        } catch (RemoteException e) {
            return null;
        }
    }
}
