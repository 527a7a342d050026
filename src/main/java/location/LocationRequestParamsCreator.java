package location;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads LocationRequestParams in the field ids 1 to 9 its writeToParcel uses.
 */
public final class LocationRequestParamsCreator implements Parcelable.Creator<LocationRequestParams> {
    @Override
    public final LocationRequestParams createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long durationMillis = 0L;
        boolean bypass = false;
        WorkSource workSource = null;
        String clientName = null;
        int[] uids = null;
        boolean hideFromAppOps = false;
        String moduleId = null;
        long expirationMillis = 0L;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    durationMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    bypass = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 4:
                    clientName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    uids = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 6:
                    hideFromAppOps = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    moduleId = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    expirationMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestParams(durationMillis, bypass, workSource, clientName, uids, hideFromAppOps, moduleId, expirationMillis, tag);
    }

    @Override
    public final LocationRequestParams[] newArray(int size) {
        return new LocationRequestParams[size];
    }
}
