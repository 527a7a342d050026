package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.IBinder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a PatternItem: type, descriptor binder and size in fields 2 to 4.
 */
public final class PatternItemCreator implements Parcelable.Creator<PatternItem> {
    @Override
    public final PatternItem createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        IBinder binder = null;
        Float size = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    size = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PatternItem(type, binder, size);
    }

    @Override
    public final PatternItem[] newArray(int i) {
        return new PatternItem[i];
    }
}
