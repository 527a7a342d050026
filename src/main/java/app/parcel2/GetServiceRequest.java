package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.accounttransfer.zzw;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Set;

/**
 * One account-transfer entry: the transfer state (the services' own parcel) and three texts.
 * flags holds the ids of the fields that are set; only those are written.
 */
public final class GetServiceRequest extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new MixedDataCreator();

    public final Set<Integer> flags;
    public final int versionCode;
    public final zzw connection;
    public final String packageName;
    public final String tag;
    public final String attributionTag;

    public GetServiceRequest(Set<Integer> flags, int versionCode, zzw connection, String packageName, String tag, String attributionTag) {
        this.flags = flags;
        this.versionCode = versionCode;
        this.connection = connection;
        this.packageName = packageName;
        this.tag = tag;
        this.attributionTag = attributionTag;
    }

    @Override
    public void writeToParcel(Parcel dest, int parcelFlags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        if (flags.contains(1)) {
            SafeParcelWriter.writeInt(dest, 1, versionCode);
        }
        if (flags.contains(2)) {
            SafeParcelWriter.writeParcelable(dest, 2, connection, parcelFlags, true);
        }
        if (flags.contains(3)) {
            SafeParcelWriter.writeString(dest, 3, packageName, true);
        }
        if (flags.contains(4)) {
            SafeParcelWriter.writeString(dest, 4, tag, true);
        }
        if (flags.contains(5)) {
            SafeParcelWriter.writeString(dest, 5, attributionTag, true);
        }
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
