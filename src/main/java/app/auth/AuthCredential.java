/*
 * Abstract base for parcelable sign-in credentials whose subclasses name their provider and
 * sign-in method and produce copies of themselves. Its CREATOR rebuilds a ProviderCredential from
 * a parcel, not an instance of this class.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzags;

public abstract class AuthCredential extends AbstractSafeParcelable {
    /** Reads the credential that a web flow hands back, the one a second-factor answer carries. */
    public static final Parcelable.Creator<ProviderCredential> CREATOR = new Parcelable.Creator<ProviderCredential>() {
        @Override
        public ProviderCredential createFromParcel(Parcel parcel) {
            // Reads fields up to the object's end offset; only field 1 is kept, unknown fields are
            // skipped so they don't break reading, and a parcel without field 1 leaves the request
            // null.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            zzags request = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    request = SafeParcelReader.createParcelable(parcel, header, zzags.CREATOR);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ProviderCredential(request);
        }

        @Override
        public ProviderCredential[] newArray(int size) {
            return new ProviderCredential[size];
        }
    };

    public abstract AuthCredential copyCredential();

    public abstract String getProvider();

    public abstract String getSignInMethod();
}
