/*
 * Rebuilds a GetServiceRequest from a safe-parcel stream. It reads the object header to find where
 * the object ends, then walks field headers up to that position, sending each id to an int, a
 * nested zzw or one of three strings, and skipping ids it does not know. Alongside the values it
 * collects the set of ids actually seen, and that set is handed to the constructor with them. A
 * final position check rejects streams whose fields ran past the declared end.
 */
package app.parcel2;

import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public final class MixedDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // ids of the fields found in the parcel
        Set<Integer> flags = new HashSet<>();
        // Fields missing from the parcel keep these defaults: 0 for the version code and null for
        // the rest.
        int versionCode = 0;
        zzw connection = null;
        String packageName = null;
        String tag = null;
        String attributionTag = null;
        while (in.dataPosition() < end) {
            int id = SafeParcelReader.readHeader(in);
            // Id 2 is a nested value read through zzw.CREATOR, and ids 3 to 5 fill
            // the three String fields. A repeated id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(id)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(in, id);
                    flags.add(1);
                    break;
                case 2:
                    connection = SafeParcelReader.createParcelable(in, id, zzw.CREATOR);
                    flags.add(2);
                    break;
                case 3:
                    packageName = SafeParcelReader.createString(in, id);
                    flags.add(3);
                    break;
                case 4:
                    tag = SafeParcelReader.createString(in, id);
                    flags.add(4);
                    break;
                case 5:
                    attributionTag = SafeParcelReader.createString(in, id);
                    flags.add(5);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so the following fields stay
                    // aligned, and the skipped ids leave no entry in flags.
                    SafeParcelReader.skipUnknownField(in, id);
            }
        }
        // If the last field's size carried the position beyond end, parsing fails with a decoded
        // prefix followed by the end offset.
        if (in.dataPosition() != end) {
            throw new SafeParcelReader.ParseException(new StringBuilder(37).append(StringDecoder.decode("xrut")).append(end).toString(), in);
        } else {
            return new GetServiceRequest(flags, versionCode, connection, packageName, tag, attributionTag);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
