/*
 * Safe-parcelable reply holding a version, a raw IBinder, a ConnectionResult named config, and two
 * flags. BinderRequestCreator reads the same five field ids that writeToParcel writes.
 * getServiceInterface turns the binder into an AccountAccessor through its stub's asInterface.
 * equals compares only config and the wrapped interfaces, so version, allowSignIn and offline play
 * no part in it.
 */
package app.client2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.availability.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableBinderRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBinderRequest> CREATOR = new BinderRequestCreator();
    public final int version;
    public final IBinder binder;
    public final ConnectionResult config;
    public final boolean allowSignIn;
    public final boolean offline;

    public ParcelableBinderRequest(final int version, final IBinder binder, final ConnectionResult config, final boolean allowSignIn, final boolean offline) {
        this.version = version;
        this.binder = binder;
        this.config = config;
        this.allowSignIn = allowSignIn;
        this.offline = offline;
    }

    public final ConnectionResult getConfig() {
        return this.config;
    }

    /**
     * Returns null when no binder was sent. Otherwise each call asks the stub to wrap the binder
     * again.
     */
    public final AccountAccessor getServiceInterface() {
        return this.binder == null ? null : AccountAccessor.AccountAccessorStub.asInterface(this.binder);
    }

    public final boolean isAllowSignIn() {
        return this.allowSignIn;
    }

    public final boolean isOffline() {
        return this.offline;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParcelableBinderRequest)) {
            return false;
        }
        final ParcelableBinderRequest request = (ParcelableBinderRequest) other;
        // Requires this.config to be non-null. The interfaces are compared through
        // ObjectHelper.equal, so two null binders count as equal.
        return this.config.equals(request.config)
                && ObjectHelper.equal(this.getServiceInterface(), request.getServiceInterface());
    }

    @Override
    public final void writeToParcel(final Parcel out, final int i) {
        final int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.version);
        // With writeNull false, a null binder writes no field, and the reader then leaves binder
        // null.
        SafeParcelWriter.writeIBinder(out, 2, this.binder, false);
        SafeParcelWriter.writeParcelable(out, 3, this.config, i, false);
        SafeParcelWriter.writeBoolean(out, 4, this.allowSignIn);
        SafeParcelWriter.writeBoolean(out, 5, this.offline);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
