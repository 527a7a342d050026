package app.auth2;

/**
 * Each setter returns a builder so calls can chain, and build yields the AuthResult.
 */
public abstract class AuthResultBuilder {
    public abstract AuthResult build();

    public abstract AuthResultBuilder setIdToken(String token);

    public abstract AuthResultBuilder setProviderId(String providerId);

    public abstract AuthResultBuilder setAccessToken(String accessToken);
}
