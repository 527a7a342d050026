/*
 * A list of LocationRequest objects with two flags, written as SafeParcel fields 1 to 3 and
 * rebuilt by LocationSettingsRequestCreator. The Builder silently drops null requests. build hands
 * over the builder's own list rather than a copy, so adding requests after build also changes the
 * built object's list. An empty list is allowed.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationRequestList extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationRequestList> CREATOR = new LocationSettingsRequestCreator();
    public final List requests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public LocationRequestList(List requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        List requests = this.requests;
        int stamp = SafeParcelWriter.beginObjectHeader(dest);
        // The unmodifiable wrapper is a view over the same list, not a copy.
        SafeParcelWriter.writeTypedList(dest, 1, Collections.unmodifiableList(requests), false);
        SafeParcelWriter.writeBoolean(dest, 2, this.alwaysShow);
        SafeParcelWriter.writeBoolean(dest, 3, this.needBle);
        SafeParcelWriter.finishObjectHeader(dest, stamp);
    }

    public static final class Builder {
        public final ArrayList requests = new ArrayList();
        public boolean alwaysShow = false;
        public boolean needBle = false;

        public final Builder addLocationRequest(LocationRequest request) {
            // A null request is ignored instead of being rejected.
            if (request != null) {
                this.requests.add(request);
            }

            return this;
        }

        public final LocationRequestList build() {
            // Passes the builder's list itself, so the builder and the result share it.
            return new LocationRequestList(this.requests, this.alwaysShow, this.needBle);
        }
    }
}
