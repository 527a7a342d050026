package app.maps;

/**
 * Pattern item of type 1. It carries no bitmap and no size.
 */
public final class DashPatternItem extends PatternItem {
    public DashPatternItem() {
        super(1);
    }
}
