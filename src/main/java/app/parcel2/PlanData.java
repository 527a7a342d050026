package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Set;

/**
 * An account-transfer plan: its entries, a version and the transferred string lists. flags holds
 * the ids of the fields that are set; only those are written.
 */
public final class PlanData extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<PlanData> CREATOR = new PlanCreator();

    public final Set<Integer> flags;
    public final int versionCode;
    public final ArrayList<GetServiceRequest> requests;
    public final int version;
    public final StringListsData data;

    public PlanData(Set<Integer> flags, int versionCode, ArrayList<GetServiceRequest> requests, int version, StringListsData data) {
        this.flags = flags;
        this.versionCode = versionCode;
        this.requests = requests;
        this.version = version;
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelFlags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        if (flags.contains(1)) {
            SafeParcelWriter.writeInt(dest, 1, versionCode);
        }
        if (flags.contains(2)) {
            SafeParcelWriter.writeTypedList(dest, 2, requests, true);
        }
        if (flags.contains(3)) {
            SafeParcelWriter.writeInt(dest, 3, version);
        }
        if (flags.contains(4)) {
            SafeParcelWriter.writeParcelable(dest, 4, data, parcelFlags, true);
        }
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
