package app.credentials;

/** The saved-credentials API of {@code app.auth3.AuthApi}. */
public interface CredentialsApi {
}
