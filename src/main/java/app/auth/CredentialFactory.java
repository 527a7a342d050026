/*
 * Builds credentials from an email with either a password or a sign-in link, checking the inputs
 * before construction.
 */
package app.auth;

import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;

public class CredentialFactory {

    public static AuthCredential fromEmailPassword(String email, String password) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        return new EmailSignInCredential(email, password);
    }

    public static AuthCredential fromEmailLink(String email, String emailLink) {
        // A link that fails isSignInLink is rejected with IllegalArgumentException instead of
        // producing a credential.
        if (EmailSignInCredential.isSignInLink(emailLink)) {
            return new EmailSignInCredential(email, null, emailLink, null, false);
        }
        throw new IllegalArgumentException(StringDecoder.decode("{xtz"));
    }

}
