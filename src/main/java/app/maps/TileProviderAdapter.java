package app.maps;

import com.google.android.gms.internal.maps.zzaw;

/**
 * Binder side of a tile provider: the maps module asks for tiles through it and the caller's
 * TileProvider answers.
 */
public final class TileProviderAdapter extends zzaw {
    public final TileOverlayOptions options;
    public final TileProvider tileProvider;

    public TileProviderAdapter(TileOverlayOptions options, TileProvider tileProvider) {
        this.options = options;
        this.tileProvider = tileProvider;
    }

    @Override
    public final com.google.android.gms.maps.model.Tile zzb(int x, int y, int zoom) {
        Tile tile = this.tileProvider.getTile(x, y, zoom);
        return tile == null ? null : new com.google.android.gms.maps.model.Tile(tile.width, tile.height, tile.data);
    }
}
