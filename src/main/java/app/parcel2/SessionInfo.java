/*
 * Holds a version, an active flag, a timestamp and a locked flag, and writes them as safe-parcel
 * fields 1 to 4; reading back goes through TimedStateCreator. Only active and timestamp can change
 * after construction.
 */
package app.parcel2;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new TimedStateCreator();

    public final int version;

    public boolean active;
    public long timestamp;
    public final boolean locked;

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isActive() {
        return this.active;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader reserves the length slot and returns its position; finishObjectHeader
        // fills in the byte length, which validateObjectHeader on the read side uses as this
        // object's end.
        int mark = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, version);
        SafeParcelWriter.writeBoolean(out, 2, this.isActive());
        SafeParcelWriter.writeLong(out, 3, this.getTimestamp());
        SafeParcelWriter.writeBoolean(out, 4, this.isLocked());

        SafeParcelWriter.finishObjectHeader(out, mark);
    }

    public SessionInfo(int version, boolean active, long timestamp, boolean locked) {
        this.version = version;
        this.active = active;
        this.timestamp = timestamp;
        this.locked = locked;
    }
}
