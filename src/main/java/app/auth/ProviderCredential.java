package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzags;

/**
 * An IdP credential that a web flow hands back: the verify-assertion request it carries, laid out
 * as EmailCredential.toVerifyRequest lays out its own (the provider third, the token seventh).
 * AuthCredential.CREATOR reads it.
 */
public class ProviderCredential extends AuthCredential {
    public final zzags request;

    public ProviderCredential(zzags request) {
        this.request = Preconditions.checkNotNull(request);
    }

    @Override
    public String getProvider() {
        return request.values[2];
    }

    @Override
    public String getSignInMethod() {
        return request.values[2];
    }

    @Override
    public AuthCredential copyCredential() {
        return new ProviderCredential(request);
    }

    /** The carried request with the given token in its token place; tenant and flag stay. */
    public static zzags toVerifyRequest(ProviderCredential credential, String recaptchaToken) {
        Preconditions.checkNotNull(credential);
        String[] v = credential.request.values;
        zzags request = new zzags(v[0], v[1], v[2], v[3], v[4], v[5], recaptchaToken, v[7], v[8]);
        request.zzb(credential.request.tenantId);
        return request.zzc(credential.request.flag);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, request, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
