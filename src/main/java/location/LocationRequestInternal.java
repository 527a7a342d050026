/*
 * Immutable location request with an interval in milliseconds, a priority code, a
 * wait-for-accurate flag and optional client info, written as a SafeParcel with ids 1, 2, 3 and 5.
 * equals compares all four fields. hashCode leaves out clientInfo, which still keeps the contract,
 * since equal objects still hash alike. toString prints only fields that differ from the Builder
 * defaults. The Builder's flag and client info are final, so build always passes false and null
 * for them.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzeo;
import com.google.android.gms.location.zzq;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import app.client2.ObjectHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.checkerframework.dataflow.qual.Pure;

public final class LocationRequestInternal extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();

    public final long intervalMillis;
    public final int priority;
    public final boolean waitForAccurate;
    public final zze clientInfo;

    public LocationRequestInternal(long intervalMillis, int priority, boolean waitForAccurate, zze clientInfo) {
        this.intervalMillis = intervalMillis;
        this.priority = priority;
        this.waitForAccurate = waitForAccurate;
        this.clientInfo = clientInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocationRequestInternal)) return false;
        else {
            LocationRequestInternal other = (LocationRequestInternal) obj;
            return this.intervalMillis == other.intervalMillis && this.priority == other.priority && this.waitForAccurate == other.waitForAccurate && ObjectHelper.equal(this.clientInfo, other.clientInfo);
        }
    }

    @Override
    public int hashCode() {
        // Objects that differ only in clientInfo share a hash but remain unequal, which is
        // allowed.
        return ObjectHelper.hash(intervalMillis, priority, waitForAccurate);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        // 0x7fffffffffffffffL is Long.MAX_VALUE, the Builder's default meaning no interval was
        // set, so it is left out of the text.
        if (this.intervalMillis != 0x7fffffffffffffffL) {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            zzeo.zzc(this.intervalMillis, sb);
        }
        // Priority 0 is the Builder default and is omitted the same way.
        if (this.priority != 0) {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(zzq.zzb(this.priority));
        }
        if (this.waitForAccurate) {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }
        if (this.clientInfo != null) {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(this.clientInfo);
        }
        // Closes the bracket opened by the first appended text.
        sb.append(']');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int saved = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1, 2, 3 and 5 must match what LocationRequestInternalCreator reads.
        SafeParcelWriter.writeLong(parcel, 1, this.getIntervalMillis());
        SafeParcelWriter.writeInt(parcel, 2, this.getPriority());
        SafeParcelWriter.writeBoolean(parcel, 3, this.waitForAccurate);
        // The flags are passed through to the nested parcelable.
        SafeParcelWriter.writeParcelable(parcel, 5, this.clientInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, saved);
    }

    @Pure
    public int getPriority() {
        return this.priority;
    }

    @Pure
    public long getIntervalMillis() {
        return this.intervalMillis;
    }

    public static final class Builder {

        /**
         * Long.MAX_VALUE marks an unset interval, which toString relies on.
         */
        public long intervalMillis = 0x7fffffffffffffffL;
        public int priority = 0;
        /**
         * Being final, these two make every built request carry false and null.
         */
        public final boolean waitForAccurate = false;
        public final zze clientInfo = null;

        public final LocationRequestInternal build() {
            long interval = this.intervalMillis;
            int requestPriority = this.priority;
            return new LocationRequestInternal(interval, requestPriority, this.waitForAccurate, this.clientInfo);
        }
    }
}
