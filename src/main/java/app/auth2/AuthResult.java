package app.auth2;

/**
 * Read-only view of the tokens produced by AuthResultBuilder.
 */
public abstract class AuthResult {
    public abstract String getAccessToken();

    public abstract String getIdToken();

    public abstract String getProviderId();
}
