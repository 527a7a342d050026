/*
 * Supplies a tile for each x, y and zoom; NO_TILE is a -1 by -1 tile with no data.
 */
package app.maps;

public interface TileProvider {
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);

}
