/*
 * Rebuilds a SignInResult from a SafeParcel. It reads field headers up to the end position taken
 * from the object header, keeping ids 1, 2 and 3 and skipping any other id.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults when a field is absent: status and version 0, extras null. A null extras is
        // also what a null Bundle gives, since writeToParcel omits it rather than writing a null
        // marker.
        int n2 = 0;
        int n3 = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < n) {
            int n4 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(n4)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, n4);
                    break;
                }
                case 3: {
                    bundle = SafeParcelReader.createBundle(parcel, n4);
                    break;
                }
                case 2: {
                    n3 = SafeParcelReader.readInt(parcel, n4);
                    break;
                }
                case 1: {
                    n2 = SafeParcelReader.readInt(parcel, n4);
                }
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new SignInResult(n2, n3, bundle);
    }

    @Override
    public final Object[] newArray(int n) {
        return new SignInResult[n];
    }
}
