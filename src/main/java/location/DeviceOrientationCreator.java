package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a DeviceOrientation in the field ids its writeToParcel uses.
 */
public final class DeviceOrientationCreator implements Parcelable.Creator<DeviceOrientation> {
    @Override
    public final DeviceOrientation createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float[] values = null;
        float heading = 0.0f;
        float pitch = 0.0f;
        long timestamp = 0L;
        byte flags = 0;
        float roll = 0.0f;
        float tilt = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    values = SafeParcelReader.createFloatArray(parcel, header);
                    break;
                case 4:
                    heading = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    pitch = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    flags = SafeParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    roll = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 9:
                    tilt = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DeviceOrientation(values, heading, pitch, timestamp, flags, roll, tilt);
    }

    @Override
    public final DeviceOrientation[] newArray(int size) {
        return new DeviceOrientation[size];
    }
}
