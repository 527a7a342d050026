/*
 * Rebuilds a ListResult from a SafeParcel by reading field headers until the object's end. Id 1 is
 * a typed list of TimeWindow, id 2 is an int result code, and any other id is skipped, so newer
 * senders can add fields.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent keeps its default: a null list and a code of 0.
        ArrayList<TimeWindow> timeWindows = null;
        int resultCode = 0;
        while (parcel.dataPosition() < endPos) {
            int field = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    // Each element is built by TimeWindow.CREATOR, so its constructor checks apply
                    // to every window read.
                    timeWindows = SafeParcelReader.createTypedList(parcel, field, TimeWindow.CREATOR);
                    break;
                case 2:
                    resultCode = SafeParcelReader.readInt(parcel, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        // Verifies that reading stopped exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, endPos);
        return new ListResult(timeWindows, resultCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ListResult[size];
    }
}
