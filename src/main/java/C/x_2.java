package C;

/** A shared step of the injected routines: a column moved by an offset within a width. */
public final class x_2 {

    public static int c(int column, int offset, int step, int width) {
        return (column + offset - step) % width;
    }
}
