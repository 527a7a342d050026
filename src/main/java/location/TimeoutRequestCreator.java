package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a TimeoutRequest: the timeout and the enabled flag in fields 2 and 6.
 */
public final class TimeoutRequestCreator implements Parcelable.Creator<TimeoutRequest> {
    @Override
    public final TimeoutRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long timeoutMillis = 0L;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    timeoutMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TimeoutRequest(timeoutMillis, enabled);
    }

    @Override
    public final TimeoutRequest[] newArray(int size) {
        return new TimeoutRequest[size];
    }
}
