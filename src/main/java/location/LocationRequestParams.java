/*
 * Parameters sent with a location request: a duration, a bypass flag, a WorkSource, a client name,
 * a uid array, an app-ops hiding flag, a module id, an expiration and a tag. Every field is final
 * except tag, which setTag replaces in place, returning the same object for chaining.
 * writeToParcel writes all nine fields with ids 1 to 9 in declaration order.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import app.client2.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LocationRequestParams extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationRequestParams> CREATOR = new LocationRequestParamsCreator();
    public final long durationMillis;
    public final boolean bypass;
    public final WorkSource workSource;
    public final String clientName;
    public final int[] uids;
    public final boolean hideFromAppOps;
    public final String moduleId;
    public final long expirationMillis;

    /**
     * The only mutable field, so a setTag call is visible to everyone holding this instance.
     */
    public String tag;

    public LocationRequestParams(long durationMillis, boolean bypass, WorkSource workSource, String clientName, int[] uids, boolean hideFromAppOps, String moduleId, long expirationMillis, String tag) {
        this.durationMillis = durationMillis;
        this.bypass = bypass;
        this.workSource = workSource;
        this.clientName = clientName;
        this.uids = uids;
        this.hideFromAppOps = hideFromAppOps;
        this.moduleId = moduleId;
        this.expirationMillis = expirationMillis;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The parcel is checked before the header is begun, so a null parcel fails before anything
        // is written.
        Preconditions.checkNotNull(parcel);
        int stamp = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.durationMillis);
        SafeParcelWriter.writeBoolean(parcel, 2, this.bypass);
        // The parcel flags are passed through to the nested WorkSource.
        SafeParcelWriter.writeParcelable(parcel, 3, this.workSource, i, false);
        // With writeNull set to false, a null value leaves its field out of the parcel, so the
        // reader keeps its own default for that id.
        SafeParcelWriter.writeString(parcel, 4, this.clientName, false);
        SafeParcelWriter.writeIntArray(parcel, 5, this.uids, false);
        SafeParcelWriter.writeBoolean(parcel, 6, this.hideFromAppOps);
        SafeParcelWriter.writeString(parcel, 7, this.moduleId, false);
        SafeParcelWriter.writeLong(parcel, 8, this.expirationMillis);
        // The tag is written last as id 9, carrying whatever setTag last stored.
        SafeParcelWriter.writeString(parcel, 9, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, stamp);
    }

    public final LocationRequestParams setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
