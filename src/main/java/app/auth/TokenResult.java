package app.auth;

import java.util.Map;

/**
 * An ID token with the claims read from it.
 */
public class TokenResult {
    public final String token;
    public final Map<String, Object> claims;

    public TokenResult(String token, Map<String, Object> claims) {
        this.token = token;
        this.claims = claims;
    }

    public String getToken() {
        return token;
    }
}
