package app.auth;

/**
 * Marks the AuthRequest.Builder constructor that AuthRequest.newBuilder uses; it carries nothing.
 */
public final class BuilderTag {
    private BuilderTag() {
    }
}
