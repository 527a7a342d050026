package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;

/**
 * Reads a MultiFactorInfoList: field 1 holds multi-factor entries and field 2 holds phone entries.
 * A field missing from the parcel stays null.
 */
public final class ProviderListCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList primaryList = null;
        ArrayList secondaryList = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    primaryList = SafeParcelReader.createTypedList(parcel, header, MultiFactorInfo.CREATOR);
                    break;
                case 2:
                    secondaryList = SafeParcelReader.createTypedList(parcel, header, PhoneInfo.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so parcels that carry extra fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if the read position does not land exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MultiFactorInfoList(primaryList, secondaryList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MultiFactorInfoList[size];
    }

}
