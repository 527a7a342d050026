package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import android.os.IBinder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads TileOverlayOptions: provider binder, visibility, z-index, fade-in and transparency in fields 2 to 6.
 */
public final class TileOverlayOptionsCreator implements Parcelable.Creator<TileOverlayOptions> {
    @Override
    public final TileOverlayOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder provider = null;
        boolean visible = true;
        float zIndex = 0.0f;
        boolean fadeIn = true;
        float transparency = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    provider = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    zIndex = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    fadeIn = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    transparency = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TileOverlayOptions(provider, visible, zIndex, fadeIn, transparency);
    }

    @Override
    public final TileOverlayOptions[] newArray(int i) {
        return new TileOverlayOptions[i];
    }
}
