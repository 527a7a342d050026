package app.client2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/** A batch of method telemetry records ({@link TimedRecord}) under one configuration version. */
public final class SignatureSets extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignatureSets> CREATOR = new ResponseListCreator();

    public final int version;
    public final List<TimedRecord> records;

    public SignatureSets(int version, List<TimedRecord> records) {
        this.version = version;
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, version);
        SafeParcelWriter.writeTypedList(parcel, 2, records, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
