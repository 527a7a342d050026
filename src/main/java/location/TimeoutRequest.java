/*
 * Immutable parcelable pair of a timeout in milliseconds and an enabled flag. It offers value
 * equality, a hash over both fields, a text form, and SafeParcel output at ids 2 and 6. Builder
 * takes the timeout, range-checks it through setTimeoutMillis, and builds with enabled always
 * false.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzer;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.checkerframework.dataflow.qual.Pure;
import app.client2.ObjectHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimeoutRequest extends AbstractSafeParcelable {
    /**
     * TimeoutRequestCreator has to read ids 2 and 6, the only ones writeToParcel writes.
     */
    public static final Parcelable.Creator<TimeoutRequest> CREATOR = new TimeoutRequestCreator();
    public final long timeoutMillis;
    public final boolean enabled;

    public TimeoutRequest(long timeoutMillis, boolean enabled) {
        this.timeoutMillis = timeoutMillis;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof TimeoutRequest)) return false;
        TimeoutRequest another = (TimeoutRequest)other;
        return this.timeoutMillis == another.timeoutMillis && this.enabled == another.enabled;
    }

    @Override
    public int hashCode() {
        // Both fields are boxed into the array that ObjectHelper.hash combines, so the hash
        // matches equals.
        Object[] objects = new Object[]{this.timeoutMillis, this.enabled};
        return ObjectHelper.hash(objects);
    }

    @Override
    public String toString() {
        String sub;
        // One of two suffix strings is chosen by the flag; true != enabled is the same test as
        // !enabled.
        if(true != this.enabled) {
            sub = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        } else {
            sub = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        }

        long millis = this.timeoutMillis;
        StringBuilder sb = new StringBuilder();
        // The text is a prefix, the raw millis, the chosen suffix and a closing string.
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(millis);
        sb.append(sub);
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int mode) {
        int returnValue = SafeParcelWriter.beginObjectHeader(paramParcel);
        // Only ids 2 and 6 are written; no other id is used.
        SafeParcelWriter.writeLong(paramParcel, 2, this.getTimeoutMillis());
        SafeParcelWriter.writeBoolean(paramParcel, 6, this.enabled);
        SafeParcelWriter.finishObjectHeader(paramParcel, returnValue);
    }

    @Pure
    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public static final class Builder {
        public long timeoutMillis;
        /**
         * Final and set to false in the constructor, so every request built here has enabled
         * false.
         */
        public final boolean enabled;

        public Builder(long timeoutMillis) {
            this.enabled = false;
            // The timeout goes through the setter, so the range check also applies when the
            // builder is constructed.
            this.setTimeoutMillis(timeoutMillis);
        }

        public TimeoutRequest build() {
            return new TimeoutRequest(this.timeoutMillis, this.enabled);
        }

        public Builder setTimeoutMillis(long millis) {
            boolean isValid;
            // Accepted range is 0 <= millis < Long.MAX_VALUE. For example, 0 and 5000 pass, while
            // -1 and Long.MAX_VALUE fail.
            if(millis >= 0L && millis < Long.MAX_VALUE) {
                isValid = true;
            } else {
                isValid = false;
            }

            // The message is built on every call, even for a valid value, before zzer.zzb receives
            // it.
            StringBuilder message = new StringBuilder();
            message.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            message.append(millis);
            message.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            zzer.zzb(isValid, message.toString());
            // Assigned only after zzer.zzb returns, so if that call throws, the builder keeps its
            // previous timeout.
            this.timeoutMillis = millis;
            return this;
        }
    }
}
