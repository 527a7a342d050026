package app.auth;

/**
 * A failed auth call with the server's error code.
 */
public class AuthFailureException extends Exception {
    public final String errorCode;

    public AuthFailureException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
