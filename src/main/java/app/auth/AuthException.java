package app.auth;

/**
 * A failed auth call that can carry the credential it was made with, so the caller can retry
 * with it.
 */
public class AuthException extends AuthFailureException {
    public AuthCredential credential;

    public AuthException(String errorCode, String message) {
        super(errorCode, message);
    }

    public void setCredential(AuthCredential credential) {
        this.credential = credential;
    }
}
