package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads the SafeParcelable form of UserInfo, field ids 1 to 8, as written by
 * UserInfo.writeToParcel.
 */
public final class UserInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String uid = null;
        String providerId = null;
        String displayName = null;
        String phoneNumber = null;
        String email = null;
        String photoUrl = null;
        String rawUserInfo = null;
        boolean isNewUser = false;
        // Fields may arrive in any order. Absent fields keep their defaults: null, or false for
        // isNewUser.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    uid = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    providerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    photoUrl = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    phoneNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    isNewUser = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    rawUserInfo = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped, so parcels carrying extra fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor's argument order is not the field-id order; for example, displayName is
        // id 5 but the third argument.
        return new UserInfo(uid, providerId, displayName, phoneNumber, email, photoUrl, isNewUser, rawUserInfo);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new UserInfo[size];
    }
}
