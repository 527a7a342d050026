package app.auth2;

/**
 * The one-shot values that RecaptchaPreferenceStore.takeCredentials hands back for one user.
 */
public final class StoredCredentials {
    public final String password;
    public final String signature;
    public final String signedMessage;
    public final String teamId;
    public final String playerId;

    public StoredCredentials(String password, String signature, String signedMessage, String teamId, String playerId) {
        this.password = password;
        this.signature = signature;
        this.signedMessage = signedMessage;
        this.teamId = teamId;
        this.playerId = playerId;
    }
}
