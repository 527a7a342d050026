/*
 * Rebuilds a LocationRequestList from a SafeParcel. Id 1 is a typed list read with
 * LocationRequest.CREATOR, ids 2 and 3 are two booleans, and other ids are skipped. newArray gives
 * LocationRequestList arrays, matching the type createFromParcel returns.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcelScanner)
    {
        // Stays null when id 1 is absent, and that null is passed on to the LocationRequestList
        // constructor; both booleans default to false.
        ArrayList<LocationRequest> request = null;
        boolean alwaysShow = false;
        boolean needBle = false;
        int parcelEnd = SafeParcelReader.validateObjectHeader(parcelScanner);
        while (parcelScanner.dataPosition() < parcelEnd)
        {
            int t = SafeParcelReader.readHeader(parcelScanner);
            int fieldId = SafeParcelReader.getFieldId(t);
            switch (fieldId)
            {
                case 1:
                    request = SafeParcelReader.createTypedList(parcelScanner, t, LocationRequest.CREATOR);
                    break;
                case 2:
                    alwaysShow = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                case 3:
                    needBle = SafeParcelReader.readBoolean(parcelScanner, t);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcelScanner, t);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcelScanner, parcelEnd);
        return new LocationRequestList(request, alwaysShow, needBle);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationRequestList[n];
    }
}
