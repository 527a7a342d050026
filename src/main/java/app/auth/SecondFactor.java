package app.auth;

/**
 * The kind of an action-code check result (0 to 6, 3 when unknown) and its secret, if any.
 */
public interface SecondFactor {
    int getType();

    SecretCredential getCredential();
}
