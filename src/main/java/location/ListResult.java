package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Time windows with a result code, written as safe-parcel fields 1 and 2 that ListResultCreator reads.
 */
public final class ListResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListResult> CREATOR = new ListResultCreator();
    public final List<TimeWindow> timeWindows;
    public final int resultCode;

    public ListResult(List<TimeWindow> timeWindows, int resultCode) {
        this.timeWindows = timeWindows;
        this.resultCode = resultCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.timeWindows, false);
        SafeParcelWriter.writeInt(parcel, 2, this.resultCode);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
