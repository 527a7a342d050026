package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import app.auth.AuthCredential;
import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;

/**
 * Reverse of AuthUser.writeToParcel. Ids 1 to 6 must stay in step with it.
 */
public final class AuthUserCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList providers = null;
        ProviderData providerData = null;
        String appName = null;
        AuthCredential credential = null;
        ExtraUserInfo extraInfo = null;
        ArrayList enrollments = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    providers = SafeParcelReader.createTypedList(parcel, header, MultiFactorInfo.CREATOR);
                    break;
                case 2:
                    providerData = SafeParcelReader.createParcelable(parcel, header, ProviderData.CREATOR);
                    break;
                case 3:
                    appName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    credential = SafeParcelReader.createParcelable(parcel, header, AuthCredential.CREATOR);
                    break;
                case 5:
                    extraInfo = SafeParcelReader.createParcelable(parcel, header, ExtraUserInfo.CREATOR);
                    break;
                case 6:
                    enrollments = SafeParcelReader.createTypedList(parcel, header, PhoneInfo.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so parcels that carry extra fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel stay null. The AuthUser constructor then throws for a
        // missing list, ProviderData or app name, but accepts a missing credential or extras.
        return new AuthUser(providers, providerData, appName, credential, extraInfo, enrollments);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthUser[size];
    }

}
