package app.auth2;

import app.auth.SecretCredential;
import app.client2.Preconditions;

/**
 * Credential that holds only a token, which is passed through Preconditions.checkNotEmpty before it is stored.
 */
public final class TokenOnlyCredential extends SecretCredential {
    public TokenOnlyCredential(String token) {
        this.token = Preconditions.checkNotEmpty(token);
    }
}
