/*
 * Email-and-password credential that can be copied, written to a parcel and turned into a
 * verification request that carries a recaptcha token. The constructor rejects the case where both
 * values are null, and rejects any value that is present but empty.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class EmailCredential extends AuthCredential {
    public static final Parcelable.Creator<EmailCredential> CREATOR = new EmailCredentialCreator();
    public final String email;
    public final String password;

    @Override
    public String getSignInMethod() {
        return StringDecoder.decode("~yp}");
    }

    /**
     * One value alone is accepted: email null with password "pw" passes, while email "" fails even
     * when a password is given.
     */
    public EmailCredential(String email, String password) {
        if (email == null && password == null) {
            throw new IllegalArgumentException(StringDecoder.decode("{xw|"));
        }
        if (email != null && email.length() == 0) {
            throw new IllegalArgumentException(StringDecoder.decode("{xu\u007f"));
        }
        if (password != null && password.length() == 0) {
            throw new IllegalArgumentException(StringDecoder.decode("{xux"));
        }
        this.email = email;
        this.password = password;
    }

    @Override
    public String getProvider() {
        return StringDecoder.decode("~yp}");
    }

    @Override
    public final AuthCredential copyCredential() {
        // Copying reruns the constructor checks, which can't fail here because the same values
        // already passed them for this instance.
        return new EmailCredential(this.email, this.password);
    }

    /**
     * Only the email, password, provider and recaptcha token are filled in; the other request
     * slots are null.
     */
    public static zzags toVerifyRequest(EmailCredential credential, String recaptchaToken) {
        Preconditions.checkNotNull(credential);
        return new zzags(credential.email, credential.password, credential.getProvider(), null, null, null, recaptchaToken, null, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.email, false);
        SafeParcelWriter.writeString(dest, 2, this.password, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }
}
