package common;

/** A shared step of the injected routines: a column moved by an offset within a width. */
public final class IndexMath {

    public static int wrap(int column, int offset, int step, int width) {
        return (column + offset - step) % width;
    }
}
