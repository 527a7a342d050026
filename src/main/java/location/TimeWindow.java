/*
 * A time-of-day window given by start and end hour and minute, validated in the constructor.
 * equals and hashCode compare all four values. It is written as SafeParcel ids 1 to 4, and
 * TimeWindowCreator calls this constructor, so parceled data passes the same checks. The checks do
 * not compare start with end, so a window such as 22:00 to 06:00 is accepted.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import app.client2.ObjectHelper;
import app.client2.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimeWindow extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TimeWindow> CREATOR = new TimeWindowCreator();
    public final int startHour;
    public final int startMinute;
    public final int endHour;
    public final int endMinute;

    public TimeWindow(int startHour, int startMinute, int endHour, int endMinute) {
        // Hours must be 0 to 23 and minutes 0 to 59, each checked on its own.
        Preconditions.checkState(startHour >= 0 && startHour <= 23, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        Preconditions.checkState(startMinute >= 0 && startMinute <= 59, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        Preconditions.checkState(endHour >= 0 && endHour <= 23, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        Preconditions.checkState(endMinute >= 0 && endMinute <= 59, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        // Every part is at least 0 here, so the sum is 0 only when all four are 0. Only 00:00 to
        // 00:00 is rejected, while for example (0, 0, 0, 1) passes.
        Preconditions.checkState(startHour + startMinute + endHour + endMinute > 0, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public final boolean equals(Object o) {
        // Same reference returns at once, skipping the field comparison.
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeWindow)) {
            return false;
        }
        TimeWindow other = (TimeWindow) o;
        return this.startHour == other.startHour && this.startMinute == other.startMinute && this.endHour == other.endHour && this.endMinute == other.endMinute;
    }

    @Override
    public final int hashCode() {
        return ObjectHelper.hash(this.startHour, this.startMinute, this.endHour, this.endMinute);
    }

    @Override
    public final String toString() {
        int sh = this.startHour;
        int startHourLength = String.valueOf(sh).length();
        int sm = this.startMinute;
        int startMinuteLength = String.valueOf(sm).length();
        int eh = this.endHour;
        int endHourLength = String.valueOf(eh).length();
        int em = this.endMinute;
        int endMinuteLength = String.valueOf(em).length();
        // Capacity is each value's digit count plus 50, 10, 12 and 1 for the fixed text. For
        // example, 9:30 to 17:5 reserves 1+50+2+10+2+12+1+1 = 79.
        StringBuilder sb = new StringBuilder(startHourLength + 50 + startMinuteLength + 10 + endHourLength + 12 + endMinuteLength + 1);
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(sh);
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(sm);
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(eh);
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(em);
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null parcel fails before the header is begun.
        Preconditions.checkNotNull(dest);
        int startHour = this.startHour;
        int stamp = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, startHour);
        SafeParcelWriter.writeInt(dest, 2, this.startMinute);
        SafeParcelWriter.writeInt(dest, 3, this.endHour);
        SafeParcelWriter.writeInt(dest, 4, this.endMinute);
        SafeParcelWriter.finishObjectHeader(dest, stamp);
    }
}
