package app.auth;

import com.google.android.gms.internal.firebase_auth_api.zzags;

/**
 * One of the four IdP credentials that CredentialRequestFactory maps: the verify-assertion
 * request that the IdP's web flow hands back, sent as ProviderCredential sends it.
 */
public final class d0_2 extends ProviderCredential {
    public d0_2(zzags request) {
        super(request);
    }

    public static zzags U(d0_2 credential, String recaptchaToken) {
        return toVerifyRequest(credential, recaptchaToken);
    }
}
