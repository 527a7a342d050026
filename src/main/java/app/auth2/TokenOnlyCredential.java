package app.auth2;

import app.auth.SecretCredential;
import app.client2.s_2;

/**
 * Credential that holds only a token, which is passed through s_2.g before it is stored.
 */
public final class TokenOnlyCredential extends SecretCredential {
    public TokenOnlyCredential(String token) {
        this.token = s_2.g(token);
    }
}
