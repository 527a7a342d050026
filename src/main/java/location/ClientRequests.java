package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzef;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import common.Preconditions;
import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public class ClientRequests extends AbstractSafeParcelable {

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
        return new StringBuilder(requests.length() + 45 + String.valueOf(priority).length() + 1).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(requests).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(priority).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        List requests = this.requests;
        int stamp = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeTypedList(dest, 1, requests, false);
        ParcelWriter.writeInt(dest, 2, this.getPriority());
        ParcelWriter.writeString(dest, 4, this.tag, false);
        ParcelWriter.finishObjectHeader(dest, stamp);
    }

    public int getPriority() {
        return priority;
    }

    public static final class Builder {

        public final List requests = new ArrayList();
        public int priority = 5;

        public final Builder addRequest(SignInCallbacks request) {
            Preconditions.checkArgument(request instanceof zzef, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            this.requests.add((zzef) request);
            return this;
        }

        public final Builder addAllRequests(List<? extends SignInCallbacks> requests) {
            for (SignInCallbacks req : requests) {
                addRequest(req);
            }
            return this;
        }

        public final Builder setPriority(int priority) {
            this.priority = priority & 7;
            return this;
        }

        public final ClientRequests build() {
            boolean isEmpty = this.requests.isEmpty();
            Preconditions.checkArgument(!isEmpty, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            return new ClientRequests(new ArrayList(this.requests), this.priority, null);
        }
    }
}
