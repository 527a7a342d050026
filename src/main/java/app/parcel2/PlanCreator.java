/*
 * Rebuilds a PlanData from a safe-parcel stream by walking field headers up to the end taken from
 * the object header. Ids 1 and 3 are ints, id 2 is a typed list of GetServiceRequest, and id 4 is
 * a nested StringListsData parsed by its CREATOR, a StringListsCreator. The ids seen are collected
 * into a set that is passed to the PlanData constructor along with the values.
 */
package app.parcel2;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PlanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // ids of the fields found in the parcel
        Set<Integer> flags = new HashSet<>();
        int versionCode = 0;
        ArrayList<GetServiceRequest> array = null;
        StringListsData data = null;
        int version = 0;
        while (in.dataPosition() < end) {
            int id = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(id)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, id);
                    flags.add(1);
                    break;
                case 2:
                    // Each list element is built through GetServiceRequest.CREATOR, so a malformed
                    // element fails the whole read.
                    array = SafeParcelReader.createTypedList(in, id, GetServiceRequest.CREATOR);
                    flags.add(2);
                    break;
                case 3:
                    version = SafeParcelReader.readInt(in, id);
                    flags.add(3);
                    break;
                case 4:
                    data = SafeParcelReader.createParcelable(in, id, StringListsData.CREATOR);
                    flags.add(4);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, id);
                    break;
            }
        }
        // A field that overran the declared end raises ParseException instead of returning a
        // partial object; the message ends with the end offset.
        if (in.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37).append(StringDecoder.decode("xrut")).append(end).toString(), in);
        } else {
            return new PlanData(flags, versionCode, array, version, data);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlanData[size];
    }
}
