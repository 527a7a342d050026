package app.auth2;

import app.auth.ProviderUserInfo;
import app.auth.SecretCredential;

/**
 * The secret of an action-code check result that names an enrolled second factor: the e-mail
 * the result gives as its token, and the factor.
 */
public final class PhoneSecretCredential extends SecretCredential {
    public final ProviderUserInfo factorInfo;

    public PhoneSecretCredential(String token, ProviderUserInfo factorInfo) {
        this.token = token;
        this.factorInfo = factorInfo;
    }
}
