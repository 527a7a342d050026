/*
 * Decodes a SignatureSets from a safe-parcel. Field 1 is an int and field 2 is a typed list of
 * TimedRecord built with TimedRecord.CREATOR; other ids are skipped.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResponseListCreator implements Parcelable.Creator<SignatureSets> {
    @Override
    public final SignatureSets createFromParcel(Parcel parcel) {
        int code = SafeParcelReader.validateObjectHeader(parcel);
        // If field 2 is absent, the list stays null and is passed to SignatureSets as null; field
        // 1 defaults to 0.
        ArrayList<TimedRecord> params = null;
        int octoprint = 0;
        while (parcel.dataPosition() < code) {
            int readerInt = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readerInt)) {
                case 1:
                    octoprint = SafeParcelReader.readInt(parcel, readerInt);
                    break;
                case 2:
                    // A repeated field 2 replaces the earlier list rather than appending to it.
                    params = SafeParcelReader.createTypedList(parcel, readerInt, TimedRecord.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readerInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, code);
        return new SignatureSets(octoprint, params);
    }

    @Override
    public final SignatureSets[] newArray(int size) {
        return new SignatureSets[size];
    }
}
