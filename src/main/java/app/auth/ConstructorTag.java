package app.auth;

/**
 * Marks the AuthRequest constructor that Builder.build uses; it carries nothing.
 */
public final class ConstructorTag {
    private ConstructorTag() {
    }
}
