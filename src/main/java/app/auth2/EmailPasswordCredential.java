package app.auth2;

import app.auth.EmailCredential;
import app.client2.s_2;

/**
 * Email and password both go through s_2.g at construction and are kept unchanged.
 */
public final class EmailPasswordCredential extends EmailCredential {
    public final String password;

    public EmailPasswordCredential(String email, String password) {
        this.email = s_2.g(email);
        this.password = s_2.g(password);
    }

    @Override
    public final String getPassword() {
        return password;
    }
}
