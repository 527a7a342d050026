/*
 * Holds a list of geofence requests with a priority and an optional tag, and writes them into a
 * SafeParcel so they can pass through a Parcel. The nested Builder collects requests one at a time
 * and masks the priority into a small range. It refuses to build an empty set, and build always
 * passes a copy of its list with a null tag. writeToParcel uses field ids 1, 2 and 4, which any
 * reader of this object must use too.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.Geofence;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import app.client2.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public class ClientRequests extends AbstractSafeParcelable {

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ClientRequests> CREATOR = new ClientRequestsCreator();

    public final List requests;
    public final String tag;
    public final int priority;

    public ClientRequests(List requests, int priority, String tag) {
        this.requests = requests;
        this.priority = priority;
        this.tag = tag;
    }

    @Override
    public String toString() {
        String requests = String.valueOf(this.requests);
        int priority = this.priority;
        // Capacity is a sizing hint: the length of the request text plus 45 for the fixed text,
        // plus the priority's digits plus 1. The StringBuilder still grows if the real text is
        // longer.
        return new StringBuilder(requests.length() + 45 + String.valueOf(priority).length() + 1).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(requests).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(priority).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        List requests = this.requests;
        int stamp = SafeParcelWriter.beginObjectHeader(dest);
        // Field ids are the wire contract with the reading side, so renumbering any of them breaks
        // decoding.
        SafeParcelWriter.writeTypedList(dest, 1, requests, false);
        SafeParcelWriter.writeInt(dest, 2, this.getPriority());
        SafeParcelWriter.writeString(dest, 4, this.tag, false);
        SafeParcelWriter.finishObjectHeader(dest, stamp);
    }

    public int getPriority() {
        return priority;
    }

    public static final class Builder {

        public final List requests = new ArrayList();
        /**
         * Stays 5 unless setPriority is called.
         */
        public int priority = 5;

        public final Builder addRequest(Geofence request) {
            // Only the concrete geofence type zzek is accepted, and any other Geofence
            // implementation is rejected by checkArgument before anything is added.
            Preconditions.checkArgument(request instanceof zzek, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            this.requests.add((zzek) request);
            return this;
        }

        public final Builder addAllRequests(List<? extends Geofence> requests) {
            // Each element goes through addRequest, so a rejected element stops the loop and the
            // elements before it stay added.
            for (Geofence req : requests) {
                addRequest(req);
            }
            return this;
        }

        public final Builder setPriority(int priority) {
            // Masking with 7 keeps the low three bits, giving 0 to 7. For example, 9 becomes 1 and
            // -1 becomes 7.
            this.priority = priority & 7;
            return this;
        }

        public final ClientRequests build() {
            boolean isEmpty = this.requests.isEmpty();
            // A builder with no requests cannot produce an instance.
            Preconditions.checkArgument(!isEmpty, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            // Copying the list means later addRequest calls on this builder do not change the
            // built object.
            return new ClientRequests(new ArrayList(this.requests), this.priority, null);
        }
    }
}
