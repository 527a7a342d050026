package app.auth;

import com.google.android.gms.internal.firebase_auth_api.zzags;

/**
 * Turns the verify-assertion request that a web flow hands back into the credential that signs
 * in, links or reauthenticates with it.
 */
public final class CredentialConverter {
    public static AuthCredential toCredential(zzags request) {
        return new ProviderCredential(request);
    }
}
