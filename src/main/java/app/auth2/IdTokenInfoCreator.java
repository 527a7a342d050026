package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads IdTokenInfoImpl parcels: id 1 is the access token, 2 the id token, 3 the new-user flag,
 * and other ids are skipped.
 */
public final class IdTokenInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean isNewUser = false;
        String accessToken = null;
        String idToken = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        isNewUser = SafeParcelReader.readBoolean(parcel, header);
                    }
                } else {
                    idToken = SafeParcelReader.createString(parcel, header);
                }
            } else {
                accessToken = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Both strings must be non-empty. A parcel missing either one makes the constructor throw.
        return new IdTokenInfoImpl(accessToken, idToken, isNewUser);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new IdTokenInfoImpl[size];
    }
}
