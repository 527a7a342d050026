package app.auth;

/**
 * The secret that a second-factor check result carries; token is set by each kind.
 */
public abstract class SecretCredential {
    public String token;
}
