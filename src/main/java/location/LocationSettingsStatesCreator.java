/*
 * Rebuilds LocationSettingsStates from a SafeParcel of six booleans at ids 1 to 6. Each is false
 * unless its id is present, and unknown ids are skipped.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsStatesCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcelScanner)
    {
        // Locals are declared in a different order from their ids; only the constructor call below
        // fixes which value lands where.
        boolean gpsUsable = false;
        boolean networkPresent = false;
        boolean bleUsable = false;
        boolean networkUsable = false;
        boolean bleppresent = false;
        boolean gpsPresent = false;
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcelScanner);
        while (parcelScanner.dataPosition() < parcelEnd)
        {
            int t = SafeParcelReader.readHeader(parcelScanner);
            int fieldId = SafeParcelReader.getFieldId(t);
            switch (fieldId)
            {
                case 1:
                    gpsUsable = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                case 2:
                    gpsPresent = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                case 3:
                    networkUsable = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                case 4:
                    networkPresent = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                case 5:
                    bleUsable = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                case 6:
                    bleppresent = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcelScanner, t);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcelScanner, parcelEnd);
        // Arguments go in id order: gpsUsable (1), gpsPresent (2), networkUsable (3),
        // networkPresent (4), bleUsable (5), bleppresent (6). All are boolean, so swapping two
        // would compile and silently exchange the flags.
        return new LocationSettingsStates(gpsUsable, gpsPresent, networkUsable, networkPresent, bleUsable, bleppresent);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationSettingsStates[n];
    }
}
