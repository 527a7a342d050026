/*
 * Rebuilds a Timestamp from the SafeParcel layout written by Timestamp.writeToParcel, where field
 * 1 holds seconds and field 2 holds nanos.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = SafeParcelReader.validateObjectHeader(parcel);
        long seconds = 0;
        long nanos = 0;
        // The value returned by validateObjectHeader is the object's end position, so the loop
        // reads field headers until it is reached. Fields absent from the parcel keep their
        // default of 0, and unknown ids are skipped.
        while (parcel.dataPosition() < start) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    seconds = SafeParcelReader.readLong(parcel, fieldHeader);
                    break;
                case 2:
                    nanos = SafeParcelReader.readLong(parcel, fieldHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, start);
        return new Timestamp(seconds, nanos);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Timestamp[size];
    }
}
