/*
 * Rebuilds a TimeWindow from a SafeParcel, reading ids 1 to 4 into start hour, start minute, end
 * hour and end minute and skipping any other id.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimeWindowCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields default to 0, so a parcel with none of the four fields yields an all-zero
        // window, which the constructor rejects.
        int startHour = 0;
        int endHour = 0;
        int startMinute = 0;
        int endMinute = 0;
        while (parcel.dataPosition() < endPos) {
            int field = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    startHour = SafeParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    startMinute = SafeParcelReader.readInt(parcel, field);
                    break;
                case 3:
                    endHour = SafeParcelReader.readInt(parcel, field);
                    break;
                case 4:
                    endMinute = SafeParcelReader.readInt(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, endPos);
        // Going through the constructor applies its range checks to data read from the parcel.
        return new TimeWindow(startHour, startMinute, endHour, endMinute);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimeWindow[size];
    }
}
