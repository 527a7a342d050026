/*
 * Immutable, parcelable location request holding interval, priority, granularity, maximum update
 * age, an accuracy-wait flag, an update count, a work source and client info. Builder starts from
 * fixed defaults and offers a setter only for granularity; build() then yields an instance.
 * writeToParcel marshals the fields under fixed SafeParcel ids, and equals, hashCode and toString
 * compare or render them. In toString, Long.MAX_VALUE in interval or maximum age, 0 in priority or
 * update count, an empty work source and null client info each mean that part is left out.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzeo;
import com.google.android.gms.location.zzan;
import com.google.android.gms.location.zzar;
import com.google.android.gms.location.zzq;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import app.client2.ObjectHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.platform.WorkSourceCompat;

import org.checkerframework.dataflow.qual.Pure;

public final class CurrentLocationRequest extends AbstractSafeParcelable
{
    /**
     * Parcel uses this to rebuild instances, so CurrentLocationRequestCreator has to read the same
     * field ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<CurrentLocationRequest> CREATOR = new CurrentLocationRequestCreator();
    public final long intervalMillis;
    public final int priority;
    public final int granularity;
    public final long maxUpdateAgeMillis;
    public final boolean waitForAccurateLocation;
    public final int numUpdates;
    public final WorkSource workSource;
    public final zze clientInfo;

    /**
     * Stores every argument as given with no range checks; the only check on this path is the
     * granularity one in Builder.setGranularity.
     */
    public CurrentLocationRequest(long interval, int priority, int granularity, long maxUpdateAgeMillis, boolean waitForAccurateLocation, int numUpdates, WorkSource workSource, zze clientInfo)
    {
        this.intervalMillis = interval;
        this.priority = priority;
        this.granularity = granularity;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.waitForAccurateLocation = waitForAccurateLocation;
        this.numUpdates = numUpdates;
        this.workSource = workSource;
        this.clientInfo = clientInfo;
    }

    @Override
    public boolean equals(Object other)
    {
        if(!(other instanceof CurrentLocationRequest)) return false;
        CurrentLocationRequest another = (CurrentLocationRequest)other;
        // All eight fields take part: primitives by ==, workSource and clientInfo through
        // ObjectHelper.equal.
        return this.intervalMillis == another.intervalMillis && this.priority == another.priority && this.granularity == another.granularity && this.maxUpdateAgeMillis == another.maxUpdateAgeMillis && this.waitForAccurateLocation == another.waitForAccurateLocation && this.numUpdates == another.numUpdates && ObjectHelper.equal(this.workSource, another.workSource) && ObjectHelper.equal(this.clientInfo, another.clientInfo);
    }

    @Override
    public int hashCode()
    {
        // Only the four numeric fields are hashed. Equal requests always agree on them, so the
        // hash stays consistent with equals, but requests differing only in flag, update count,
        // work source or client info collide.
        Object[] objects = new Object[]{this.intervalMillis, this.priority, this.granularity, this.maxUpdateAgeMillis};
        return ObjectHelper.hash(objects);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Output is a prefix string, the granularity text from zzan.zzb, then each optional part
        // only when it differs from its unset value, closed with ']'.
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(zzan.zzb(this.granularity));
        // Long.MAX_VALUE marks no interval, so it is skipped; otherwise the millis and the builder
        // are passed to zzeo.zzc to append the interval text.
        if(this.intervalMillis != Long.MAX_VALUE)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            zzeo.zzc(this.intervalMillis, sb);
        }

        // Printed raw between two strings; the Builder default of Long.MAX_VALUE skips this part
        // entirely.
        if(this.maxUpdateAgeMillis != Long.MAX_VALUE)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(this.maxUpdateAgeMillis);
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }

        // Priority 0, the Builder default, is omitted.
        if(this.priority != 0)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(zzq.zzb(this.priority));
        }

        if(this.waitForAccurateLocation) sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        if(this.numUpdates != 0)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(zzar.zzb(this.numUpdates));
        }

        // WorkSourceCompat.isWorkSourceEmpty decides whether the work source is worth printing.
        if(!WorkSourceCompat.isWorkSourceEmpty(this.workSource))
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(this.workSource);
        }

        if(this.clientInfo != null)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(this.clientInfo);
        }

        sb.append(']');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The header start is recorded first so finishObjectHeader can fill in the object size
        // once all fields are written. Ids are 1 to 7 and 9, with 8 unused, and numUpdates sits at
        // 7 after the work source at 6; changing any id breaks the reading side.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeLong(dest, 1, this.getInterval());
        SafeParcelWriter.writeInt(dest, 2, this.getPriority());
        SafeParcelWriter.writeInt(dest, 3, this.getGranularity());
        SafeParcelWriter.writeLong(dest, 4, this.getMaxUpdateAgeMillis());
        SafeParcelWriter.writeBoolean(dest, 5, this.waitForAccurateLocation);
        // With the last argument false, a null work source is left out of the parcel instead of
        // being written as a null entry.
        SafeParcelWriter.writeParcelable(dest, 6, this.workSource, flags, false);
        SafeParcelWriter.writeInt(dest, 7, this.numUpdates);
        SafeParcelWriter.writeParcelable(dest, 9, this.clientInfo, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }

    @Pure
    public long getMaxUpdateAgeMillis()
    {
        return this.maxUpdateAgeMillis;
    }

    @Pure
    public int getPriority()
    {
        return this.priority;
    }

    @Pure
    public long getInterval()
    {
        return this.intervalMillis;
    }

    @Pure
    public int getGranularity()
    {
        return this.granularity;
    }

    @Pure
    public final WorkSource getWorkSource()
    {
        return this.workSource;
    }

    @Pure
    public final boolean isWaitForAccurateLocation()
    {
        return this.waitForAccurateLocation;
    }

    @Pure
    public final int getNumUpdates()
    {
        return this.numUpdates;
    }

    /**
     * Interval, priority, granularity and maximum age are public mutable fields; the other four
     * are final and fixed at false, 0, null and null.
     */
    public static final class Builder
    {
        public long intervalMillis;
        public int priority;
        public int granularity;
        public long maxUpdateAgeMillis;
        public final boolean waitForAccurateLocation = false;
        public final int numUpdates = 0;
        public final WorkSource workSource = null;
        public final zze clientInfo = null;

        public Builder()
        {
            // Defaults are a 10000 ms interval, priority 0, granularity 102, and a maximum age of
            // Long.MAX_VALUE, which toString treats as unset.
            this.intervalMillis = 10000L;
            this.priority = 0;
            this.granularity = 102;
            this.maxUpdateAgeMillis = Long.MAX_VALUE;
        }

        public CurrentLocationRequest build()
        {
            // A new WorkSource is made from the builder's field, so each built request gets its
            // own WorkSource instance.
            return new CurrentLocationRequest(this.intervalMillis, this.priority, this.granularity, this.maxUpdateAgeMillis, this.waitForAccurateLocation, this.numUpdates, new WorkSource(this.workSource), this.clientInfo);
        }

        public Builder setGranularity(int granularity)
        {
            // The value goes through zzan.zza before it is stored; if that call throws, the
            // builder keeps its earlier granularity.
            zzan.zza(granularity);
            this.granularity = granularity;
            return this;
        }
    }
}
