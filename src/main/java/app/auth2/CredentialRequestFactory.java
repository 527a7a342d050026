package app.auth2;

import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;
import app.auth.AuthCredential;
import app.auth.EmailCredential;
import app.auth.ProviderCredential;
import app.auth.d0_2;
import app.auth.l_2;
import app.auth.s0_2;
import app.auth.z0_2;

/**
 * Maps a credential to its verify request, keyed by the credential's runtime class.
 */
public final class CredentialRequestFactory {
    public static zzags createRequest(
            AuthCredential credential, String sessionInfo) {
        Preconditions.checkNotNull(credential);
        // Types are tested in this order and the first match wins. A class matching two listed
        // types takes the earlier branch.
        if (EmailCredential.class.isAssignableFrom(credential.getClass())) {
            return EmailCredential.toVerifyRequest((EmailCredential) credential, sessionInfo);
        } else if (l_2.class.isAssignableFrom(credential.getClass())) {
            return l_2.U((l_2) credential, sessionInfo);
        } else if (z0_2.class.isAssignableFrom(credential.getClass())) {
            return z0_2.U((z0_2) credential, sessionInfo);
        } else if (d0_2.class.isAssignableFrom(credential.getClass())) {
            return d0_2.U((d0_2) credential, sessionInfo);
        } else if (s0_2.class.isAssignableFrom(credential.getClass())) {
            return s0_2.U((s0_2) credential, sessionInfo);
        } else if (ProviderCredential.class.isAssignableFrom(credential.getClass())) {
            return ProviderCredential.toVerifyRequest(
                    (ProviderCredential) credential, sessionInfo);
        }
        // Reached for any credential type not listed above. A null credential fails earlier in
        // checkNotNull.
        throw new IllegalArgumentException(StringDecoder.decode("u}ru"));
    }
}
