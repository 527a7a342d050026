package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds SessionInfo from the ids 1 to 4 that SessionInfo.writeToParcel writes.
 */
public final class TimedStateCreator implements Parcelable.Creator<SessionInfo> {
    @Override
    public SessionInfo createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        int version = 0;
        boolean active = false;
        long timestamp = 0L;
        boolean locked = false;
        while (in.dataPosition() < end) {
            int id = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(id)) {
                case 1:
                    version = SafeParcelReader.readInt(in, id);
                    break;
                case 2:
                    active = SafeParcelReader.readBoolean(in, id);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(in, id);
                    break;
                case 4:
                    locked = SafeParcelReader.readBoolean(in, id);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, id);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new SessionInfo(version, active, timestamp, locked);
    }

    @Override
    public SessionInfo[] newArray(int size) {
        return new SessionInfo[size];
    }
}
