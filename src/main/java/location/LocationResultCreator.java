/*
 * Rebuilds a LocationResult from a SafeParcel whose id 1 holds a typed list of Location. Other ids
 * are skipped, and ensureAtEnd checks that the object was consumed exactly.
 */
package location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.Collections;
import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // With this default, a parcel without id 1 gives LocationResult.create an empty list
        // rather than null.
        List locations = Collections.emptyList();
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validate)
        {
            int id = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(id))
            {
                case 1:
                    locations = SafeParcelReader.createTypedList(parcel, id, Location.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return LocationResult.create(locations);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationResult[n];
    }
}
