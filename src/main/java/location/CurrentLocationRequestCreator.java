package location;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.WorkSource;

import com.google.android.gms.internal.location.zze;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a CurrentLocationRequest in the field ids its writeToParcel uses; a missing field keeps the Builder's default.
 */
public final class CurrentLocationRequestCreator implements Parcelable.Creator<CurrentLocationRequest> {
    @Override
    public final CurrentLocationRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long interval = 10000L;
        int priority = 0;
        int granularity = 102;
        long maxUpdateAgeMillis = Long.MAX_VALUE;
        boolean waitForAccurateLocation = false;
        WorkSource workSource = null;
        int numUpdates = 0;
        zze clientInfo = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    interval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    granularity = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    maxUpdateAgeMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    workSource = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                    break;
                case 7:
                    numUpdates = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    clientInfo = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CurrentLocationRequest(interval, priority, granularity, maxUpdateAgeMillis, waitForAccurateLocation, numUpdates, workSource, clientInfo);
    }

    @Override
    public final CurrentLocationRequest[] newArray(int size) {
        return new CurrentLocationRequest[size];
    }
}
