/*
 * Safe-parcelable status holding an error code, two flags and two retry integers. writeToParcel
 * writes them under ids 1 to 5 through the getters, and CREATOR is a ConnectionOptionsCreator,
 * which must read the same ids. ResultHolder ranks instances by errorCode alone.
 */
package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ResultStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultStatus> CREATOR = new ConnectionOptionsCreator();
    public final int errorCode;
    public final boolean valid;
    public final boolean recoverable;
    public final int retryCount;
    public final int retryDelay;

    public ResultStatus(final int errorCode, final boolean valid, final boolean recoverable, final int retryCount, final int retryDelay) {
        this.errorCode = errorCode;
        this.valid = valid;
        this.recoverable = recoverable;
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean isRecoverable() {
        return this.recoverable;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getRetryDelay() {
        return this.retryDelay;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int position = SafeParcelWriter.beginObjectHeader(parcel);
        // Reading through the getters means a subclass that overrides them changes what is
        // parcelled, even though writeToParcel itself is final.
        SafeParcelWriter.writeInt(parcel, 1, this.getErrorCode());
        SafeParcelWriter.writeBoolean(parcel, 2, this.isValid());
        SafeParcelWriter.writeBoolean(parcel, 3, this.isRecoverable());
        SafeParcelWriter.writeInt(parcel, 4, this.getRetryCount());
        SafeParcelWriter.writeInt(parcel, 5, this.getRetryDelay());
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }
}
