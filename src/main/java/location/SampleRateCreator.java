/*
 * Rebuilds a SampleRate from a SafeParcel, reading ids 1 to 4 into count, size, interval and
 * duration and skipping any other id.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SampleRateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: count and size of 1, interval and
        // duration of -1.
        int sampleCount = 1;
        int sampleSize = 1;
        long interval = -1;
        long duration = -1;
        while (parcel.dataPosition() < endPos) {
            int field = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    sampleCount = SafeParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    sampleSize = SafeParcelReader.readInt(parcel, field);
                    break;
                case 3:
                    interval = SafeParcelReader.readLong(parcel, field);
                    break;
                case 4:
                    duration = SafeParcelReader.readLong(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        // Fails if the reader did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, endPos);
        return new SampleRate(sampleCount, sampleSize, interval, duration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SampleRate[size];
    }
}
