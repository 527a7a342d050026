package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzek;

import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads ClientRequests: the requests, the priority and the tag in fields 1, 2 and 4.
 */
public final class ClientRequestsCreator implements Parcelable.Creator<ClientRequests> {
    @Override
    public final ClientRequests createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List requests = null;
        int priority = 0;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    requests = SafeParcelReader.createTypedList(parcel, header, zzek.CREATOR);
                    break;
                case 2:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientRequests(requests, priority, tag);
    }

    @Override
    public final ClientRequests[] newArray(int size) {
        return new ClientRequests[size];
    }
}
