package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds AuthRequest from the ids 1 to 10 that AuthRequest.writeToParcel writes.
 */
public final class AuthRequestCreator implements Parcelable.Creator<AuthRequest> {
    @Override
    public AuthRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String accessToken = null, refreshToken = null, tenantId = null, providerId = null;
        String language = null, tokenType = null, idToken = null;
        boolean newUser = false, linked = false;
        int expiresIn = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: accessToken = SafeParcelReader.createString(parcel, header); break;
                case 2: refreshToken = SafeParcelReader.createString(parcel, header); break;
                case 3: tenantId = SafeParcelReader.createString(parcel, header); break;
                case 4: providerId = SafeParcelReader.createString(parcel, header); break;
                case 5: newUser = SafeParcelReader.readBoolean(parcel, header); break;
                case 6: language = SafeParcelReader.createString(parcel, header); break;
                case 7: linked = SafeParcelReader.readBoolean(parcel, header); break;
                case 8: tokenType = SafeParcelReader.createString(parcel, header); break;
                case 9: expiresIn = SafeParcelReader.readInt(parcel, header); break;
                case 10: idToken = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthRequest(accessToken, refreshToken, tenantId, providerId, newUser, language, linked, tokenType, expiresIn, idToken);
    }

    @Override
    public AuthRequest[] newArray(int size) {
        return new AuthRequest[size];
    }
}
