package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * It builds GetServiceRequest instances and their arrays.
 */
public final class MixedDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = p5.b_2.M(in);
        // ids of the fields found in the parcel
        Set<Integer> flags = new HashSet<>();
        int versionCode = 0;
        ConnectionManager connection = null;
        String packageName = null;
        String tag = null;
        String attributionTag = null;
        while (in.dataPosition() < end) {
            int id = p5.b_2.C(in);
            // Id 2 is a nested value read through ConnectionManager.CREATOR, and ids 3 to 5 fill
            // the three String fields. A repeated id overwrites the earlier value.
            switch (p5.b_2.v(id)) {
                case 1:
                    versionCode = p5.b_2.E(in, id);
                    flags.add(1);
                    break;
                case 2:
                    connection = p5.b_2.o(in, id, ConnectionManager.CREATOR);
                    flags.add(2);
                    break;
                case 3:
                    packageName = p5.b_2.p(in, id);
                    flags.add(3);
                    break;
                case 4:
                    tag = p5.b_2.p(in, id);
                    flags.add(4);
                    break;
                case 5:
                    attributionTag = p5.b_2.p(in, id);
                    flags.add(5);
                    break;
                default:
                    p5.b_2.L(in, id);
            }
        }
        // The loop stops once the position is at or past end, so a mismatch here means it overran.
        // In that case the read throws instead of returning a request.
        if (in.dataPosition() != end) {
            throw new p5.b_2.a_2(new StringBuilder(37).append(StringDecoder.decode("xrut")).append(end).toString(), in);
        } else {
            // Missing fields stay 0 or null. flags holds only the ids actually read, each at most
            // once.
            return new GetServiceRequest(flags, versionCode, connection, packageName, tag, attributionTag);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }
}
