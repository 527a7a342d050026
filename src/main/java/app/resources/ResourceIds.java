/*
 * Holds one view id constant, set once by a static initializer.
 */
package app.resources;

public final class ResourceIds {
    public static final int SIGN_IN_BUTTON_ID;

    static {
        SIGN_IN_BUTTON_ID = 2131296712;
    }
}
