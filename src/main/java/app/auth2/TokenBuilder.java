package app.auth2;

/**
 * Setter-to-field mapping: setProviderId fills token, setIdToken fills action and setAccessToken
 * fills packageName. TokenValue's getters follow the same mapping.
 */
public final class TokenBuilder extends AuthResultBuilder {
    public String packageName;
    public String token;
    public String action;

    @Override
    public final AuthResultBuilder setProviderId(String providerId) {
        this.token = providerId;
        return this;
    }

    @Override
    public final AuthResult build() {
        return new TokenValue(this.packageName, this.token, this.action, null);
    }

    @Override
    public final AuthResultBuilder setIdToken(String idToken) {
        this.action = idToken;
        return this;
    }

    @Override
    public final AuthResultBuilder setAccessToken(String accessToken) {
        this.packageName = accessToken;
        return this;
    }
}
