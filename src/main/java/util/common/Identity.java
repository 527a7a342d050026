/*
 * Returns its argument unchanged, fitting wherever a same-type function is expected.
 */
package util.common;

public class Identity {
    public static <T> T identity(T t) {
        return t;
    }
}
