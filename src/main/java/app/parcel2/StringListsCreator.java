/*
 * Rebuilds a StringListsData from a safe-parcel stream: id 1 is the version int, and ids 2 to 6
 * are string lists in the same order StringListsData.writeToParcel writes them. Unlike the other
 * creators it records no set of seen ids, so a missing list stays null and a missing version stays
 * 0.
 */
package app.parcel2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringListsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int version = 0;
        ArrayList<String> firstValues = null;
        ArrayList<String> secondValues = null;
        ArrayList<String> thirdValues = null;
        ArrayList<String> fourthValues = null;
        ArrayList<String> fifthValues = null;
        while (in.dataPosition() < end) {
            int id = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(id)) {
                case 1:
                    version = SafeParcelReader.readInt(in, id);
                    break;
                case 2:
                    firstValues = SafeParcelReader.createStringList(in, id);
                    break;
                case 3:
                    secondValues = SafeParcelReader.createStringList(in, id);
                    break;
                case 4:
                    thirdValues = SafeParcelReader.createStringList(in, id);
                    break;
                case 5:
                    fourthValues = SafeParcelReader.createStringList(in, id);
                    break;
                case 6:
                    fifthValues = SafeParcelReader.createStringList(in, id);
                    break;
                default:
                    // Skipping by size lets unknown ids pass without breaking alignment for the
                    // fields after them.
                    SafeParcelReader.skipUnknownField(in, id);
            }
        }
        // ensureAtEnd throws a ParseException when the position is not exactly end, the same check
        // the sibling creators write out by hand.
        SafeParcelReader.ensureAtEnd(in, end);
        return new StringListsData(version, firstValues, secondValues, thirdValues, fourthValues, fifthValues);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringListsData[size];
    }
}
