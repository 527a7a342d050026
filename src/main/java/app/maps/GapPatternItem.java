package app.maps;

/**
 * Pattern item of type 2. It carries no bitmap and no size.
 */
public final class GapPatternItem extends PatternItem {
    public GapPatternItem() {
        super(2);
    }
}
