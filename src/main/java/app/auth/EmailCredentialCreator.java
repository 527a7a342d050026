package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds EmailCredential from the ids 1 (e-mail) and 2 (password) of its writeToParcel.
 */
public final class EmailCredentialCreator implements Parcelable.Creator<EmailCredential> {
    @Override
    public EmailCredential createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String email = null, password = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: email = SafeParcelReader.createString(parcel, header); break;
                case 2: password = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmailCredential(email, password);
    }

    @Override
    public EmailCredential[] newArray(int size) {
        return new EmailCredential[size];
    }
}
