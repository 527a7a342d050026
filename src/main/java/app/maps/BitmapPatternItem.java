package app.maps;

/**
 * Pattern item of type 3: a bitmap drawn at the given size.
 */
public final class BitmapPatternItem extends PatternItem {
    public BitmapPatternItem(BitmapDescriptor bitmapDescriptor, float size) {
        super(bitmapDescriptor, size);
    }
}
