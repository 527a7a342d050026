/*
 * Rebuilds a CameraPosition from a safe-parcel by reading field headers up to the object's end
 * offset, then passing the collected values to the constructor.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel offset where this object's data ends, and the
        // loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field ids map to constructor slots: 2 is the LatLng, and 3, 4 and 5 are the three
            // floats in order. Ids missing from the parcel leave null or 0.0f, and unknown ids are
            // skipped so extra fields don't break reading.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            f3 = SafeParcelReader.readFloat(parcel, header);
                        }
                    } else {
                        f2 = SafeParcelReader.readFloat(parcel, header);
                    }
                } else {
                    f = SafeParcelReader.readFloat(parcel, header);
                }
            } else {
                latLng = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            }
        }
        // Fails when reading did not stop exactly at the end offset, rather than returning a
        // partly read object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CameraPosition(latLng, f, f2, f3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
