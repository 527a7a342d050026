package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.StringDecoder;

/**
 * E-mail credential that signs in either with a password or with an e-mail sign-in link. A link counts only when ActionCodeUrl reads it as a sign-in link
 * (operation 4).
 */
public class EmailSignInCredential extends AuthCredential {
    public static final Parcelable.Creator<EmailSignInCredential> CREATOR = new Parcelable.Creator<EmailSignInCredential>() {
        @Override
        public EmailSignInCredential createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String email = null, password = null, signInLink = null, idToken = null;
            boolean forLinking = false;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: email = SafeParcelReader.createString(parcel, header); break;
                    case 2: password = SafeParcelReader.createString(parcel, header); break;
                    case 3: signInLink = SafeParcelReader.createString(parcel, header); break;
                    case 4: idToken = SafeParcelReader.createString(parcel, header); break;
                    case 5: forLinking = SafeParcelReader.readBoolean(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new EmailSignInCredential(email, password, signInLink, idToken, forLinking);
        }

        @Override
        public EmailSignInCredential[] newArray(int size) {
            return new EmailSignInCredential[size];
        }
    };

    public final String email;
    public final String password;
    public final String signInLink;
    public final String idToken;
    public final boolean forLinking;

    public EmailSignInCredential(String email, String password) {
        this(email, password, null, null, false);
    }

    public EmailSignInCredential(String email, String password, String signInLink, String idToken, boolean forLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.idToken = idToken;
        this.forLinking = forLinking;
    }

    public static boolean isSignInLink(String link) {
        ActionCodeUrl url = ActionCodeUrl.parse(link);
        return url != null && url.getOperation() == 4;
    }

    @Override
    public AuthCredential copyCredential() {
        return new EmailSignInCredential(email, password, signInLink, idToken, forLinking);
    }

    @Override
    public String getProvider() {
        return StringDecoder.decode("~yp}");
    }

    /** The e-mail provider's sign-in method; the project names no other one for links. */
    @Override
    public String getSignInMethod() {
        return getProvider();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, email, false);
        SafeParcelWriter.writeString(dest, 2, password, false);
        SafeParcelWriter.writeString(dest, 3, signInLink, false);
        SafeParcelWriter.writeString(dest, 4, idToken, false);
        SafeParcelWriter.writeBoolean(dest, 5, forLinking);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
