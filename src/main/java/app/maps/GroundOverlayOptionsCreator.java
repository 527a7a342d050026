/*
 * Reads a GroundOverlayOptions from a safe-parcel by walking field headers up to the object's end
 * offset and handing the collected values to the constructor.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GroundOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object; the loop below never reads past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float f = 0.0f;
        int i = 0;
        int i2 = 0;
        boolean z = false;
        GroundOverlayBounds groundOverlayBounds = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids 2 to 6 fill the float, the two ints, the boolean and the bounds in constructor
            // order. Missing ids leave 0, false or null, and unknown ids are skipped.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    f = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    i = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    groundOverlayBounds = SafeParcelReader.createParcelable(parcel, header, GroundOverlayBounds.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails when the last field overran the end offset or stopped short of it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GroundOverlayOptions(f, i, i2, z, groundOverlayBounds);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GroundOverlayOptions[i];
    }
}
