package app.auth2;

import app.auth.SecretCredential;
import app.client2.Preconditions;

/**
 * Email and password both go through Preconditions.checkNotEmpty at construction and are kept unchanged.
 */
public final class EmailPasswordCredential extends SecretCredential {
    public final String email;
    public final String password;

    public EmailPasswordCredential(String email, String password) {
        this.email = Preconditions.checkNotEmpty(email);
        this.password = Preconditions.checkNotEmpty(password);
    }

    public final String getPassword() {
        return password;
    }
}
