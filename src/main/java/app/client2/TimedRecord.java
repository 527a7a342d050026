package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * Parcelable record written under field ids 1 to 9. A reader matches fields by id, not by
 * position, so an id must keep its meaning when fields are added or reordered.
 */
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

    /**
     * finishObjectHeader closes the object opened by beginObjectHeader using the returned header
     * position, so every field write must sit between the two calls.
     */
    @Override
    public final void writeToParcel(final Parcel out, final int i) {
        final int header = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.version);
        ParcelWriter.writeInt(out, 2, this.type);
        ParcelWriter.writeInt(out, 3, this.flags);
        ParcelWriter.writeLong(out, 4, this.startTime);
        ParcelWriter.writeLong(out, 5, this.endTime);
        ParcelWriter.writeString(out, 6, this.accountName, false);
        ParcelWriter.writeString(out, 7, this.packageName, false);
        ParcelWriter.writeInt(out, 8, this.count);
        ParcelWriter.writeInt(out, 9, this.state);
        ParcelWriter.finishObjectHeader(out, header);
    }
}
