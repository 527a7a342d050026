/*
 * Rebuilds a LocationSettingsResult from a SafeParcel holding a Status at id 1 and
 * LocationSettingsStates at id 2, each read with its own CREATOR. Unknown ids are skipped, and
 * ensureAtEnd checks that the object's end was reached exactly.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public final class LocationSettingsResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcelScanner)
    {
        // Either part stays null when its id is missing, and the result is still built with that
        // null.
        Status statusResult = null;
        LocationSettingsStates locationSettingsStates = null;
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcelScanner);
        while (parcelScanner.dataPosition() < parcelEnd)
        {
            int t = SafeParcelReader.readHeader(parcelScanner);
            int fieldId = SafeParcelReader.getFieldId(t);
            switch (fieldId)
            {
                case 1:
                    statusResult = SafeParcelReader.createParcelable(parcelScanner, t, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = SafeParcelReader.createParcelable(parcelScanner, t, LocationSettingsStates.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcelScanner, t);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcelScanner, parcelEnd);
        return new LocationSettingsResult(statusResult, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationSettingsResult[n];
    }
}
