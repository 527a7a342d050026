package location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.location.zzej;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import app.client2.q_2;
import p5.a_2;
import p5.c_2;
import app.platform.r_2;

import org.checkerframework.dataflow.qual.Pure;

public final class CurrentLocationRequest extends a_2
{
    public static final Parcelable.Creator<CurrentLocationRequest> CREATOR = new CurrentLocationRequestCreator();
    public final long intervalMillis;
    public final int priority;
    public final int granularity;
    public final long maxUpdateAgeMillis;
    public final boolean waitForAccurateLocation;
    public final int numUpdates;
    public final WorkSource workSource;
    public final zze clientInfo;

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
        return this.intervalMillis == another.intervalMillis && this.priority == another.priority && this.granularity == another.granularity && this.maxUpdateAgeMillis == another.maxUpdateAgeMillis && this.waitForAccurateLocation == another.waitForAccurateLocation && this.numUpdates == another.numUpdates && q_2.a(this.workSource, another.workSource) && q_2.a(this.clientInfo, another.clientInfo);
    }

    @Override
    public int hashCode()
    {
        Object[] objects = new Object[]{this.intervalMillis, this.priority, this.granularity, this.maxUpdateAgeMillis};
        return q_2.b(objects);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(GranularityUtil.describe(this.granularity));
        if(this.intervalMillis != Long.MAX_VALUE)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            zzej.zzc(this.intervalMillis, sb);
        }

        if(this.maxUpdateAgeMillis != Long.MAX_VALUE)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(this.maxUpdateAgeMillis);
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }

        if(this.priority != 0)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(PriorityUtil.describe(this.priority));
        }

        if(this.waitForAccurateLocation) sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        if(this.numUpdates != 0)
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(NumUpdatesUtil.describe(this.numUpdates));
        }

        if(!r_2.d(this.workSource))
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
        int headerStart = c_2.a(dest);
        c_2.x(dest, 1, this.getInterval());
        c_2.t(dest, 2, this.getPriority());
        c_2.t(dest, 3, this.getGranularity());
        c_2.x(dest, 4, this.getMaxUpdateAgeMillis());
        c_2.g(dest, 5, this.waitForAccurateLocation);
        c_2.C(dest, 6, this.workSource, flags, false);
        c_2.t(dest, 7, this.numUpdates);
        c_2.C(dest, 9, this.clientInfo, flags, false);
        c_2.b(dest, headerStart);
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
            this.intervalMillis = 10000L;
            this.priority = 0;
            this.granularity = 102;
            this.maxUpdateAgeMillis = Long.MAX_VALUE;
        }

        public CurrentLocationRequest build()
        {
            return new CurrentLocationRequest(this.intervalMillis, this.priority, this.granularity, this.maxUpdateAgeMillis, this.waitForAccurateLocation, this.numUpdates, new WorkSource(this.workSource), this.clientInfo);
        }

        public Builder setGranularity(int granularity)
        {
            GranularityUtil.validate(granularity);
            this.granularity = granularity;
            return this;
        }
    }
}
