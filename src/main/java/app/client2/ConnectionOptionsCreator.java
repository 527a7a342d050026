/*
 * Decodes a ResultStatus from a safe-parcel. Fields 1 to 5 are read by id in whatever order they
 * appear, unknown ids are skipped, and the values go to the ResultStatus constructor.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionOptionsCreator implements Parcelable.Creator<ResultStatus> {
    @Override
    public final ResultStatus createFromParcel(Parcel parcel) {
        int code = SafeParcelReader.validateObjectHeader(parcel);
        // Each field defaults to 0 or false when it is missing from the parcel, and a repeated id
        // overwrites the earlier value.
        int integer = 0;
        int integer2 = 0;
        boolean boolean1 = false;
        boolean boolean2 = false;
        int int1 = 0;
        while (parcel.dataPosition() < code) {
            int readerInt = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readerInt)) {
                case 1:
                    int1 = SafeParcelReader.readInt(parcel, readerInt);
                    break;
                case 2:
                    boolean1 = SafeParcelReader.readBoolean(parcel, readerInt);
                    break;
                case 3:
                    boolean2 = SafeParcelReader.readBoolean(parcel, readerInt);
                    break;
                case 4:
                    integer2 = SafeParcelReader.readInt(parcel, readerInt);
                    break;
                case 5:
                    integer = SafeParcelReader.readInt(parcel, readerInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readerInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, code);
        // Arguments follow field id order 1 to 5: int1, boolean1, boolean2, integer2, integer.
        // Field 5 therefore lands in the last argument even though its local is declared first.
        return new ResultStatus(int1, boolean1, boolean2, integer2, integer);
    }

    @Override
    public final ResultStatus[] newArray(int size) {
        return new ResultStatus[size];
    }
}
