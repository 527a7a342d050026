package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zze;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a LocationRequestInternal: interval, priority, wait flag and client in fields 1, 2, 3 and 5.
 */
public final class LocationRequestInternalCreator implements Parcelable.Creator<LocationRequestInternal> {
    @Override
    public final LocationRequestInternal createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long intervalMillis = Long.MAX_VALUE;
        int priority = 0;
        boolean waitForAccurate = false;
        zze clientInfo = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intervalMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    waitForAccurate = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    clientInfo = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationRequestInternal(intervalMillis, priority, waitForAccurate, clientInfo);
    }

    @Override
    public final LocationRequestInternal[] newArray(int size) {
        return new LocationRequestInternal[size];
    }
}
