/*
 * Safe-parcelable record of nine values: version, type and flags; a start and end time as longs;
 * an account name and a package name; a count; and a state. writeToParcel writes them under ids 1
 * to 9 in declaration order. The ServiceStatusCreator set as CREATOR must read the same ids to
 * rebuild a record.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class TimedRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedRecord> CREATOR = new ServiceStatusCreator();
    public final int version;
    public final int type;
    public final int flags;
    public final long startTime;
    public final long endTime;
    public final String accountName;
    public final String packageName;
    public final int count;
    public final int state;

    public TimedRecord(final int version, final int type, final int flags, final long startTime, final long endTime, final String accountName, final String packageName, final int count, final int state) {
        this.version = version;
        this.type = type;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.accountName = accountName;
        this.packageName = packageName;
        this.count = count;
        this.state = state;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int i) {
        final int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        SafeParcelWriter.writeInt(out, 2, this.type);
        SafeParcelWriter.writeInt(out, 3, this.flags);
        // The times are written as longs, keeping their full 64-bit range.
        SafeParcelWriter.writeLong(out, 4, this.startTime);
        SafeParcelWriter.writeLong(out, 5, this.endTime);
        // With writeNull false, a null string is left out of the parcel, and the reader keeps its
        // default for that id.
        SafeParcelWriter.writeString(out, 6, this.accountName, false);
        SafeParcelWriter.writeString(out, 7, this.packageName, false);
        SafeParcelWriter.writeInt(out, 8, this.count);
        SafeParcelWriter.writeInt(out, 9, this.state);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
