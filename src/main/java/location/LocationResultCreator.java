package location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;
import p5.b_2;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        List locations = LocationResult.b;
        int validate = b_2.M(parcel);
        while (parcel.dataPosition() < validate)
        {
            int id = b_2.C(parcel);
            switch (b_2.v(id))
            {
                case 1:
                    locations = b_2.t(parcel, id, Location.CREATOR);
                    break;
                default:
                    b_2.L(parcel, id);
                    break;
            }
        }
        b_2.u(parcel, validate);
        return new LocationResult(locations);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationResult[n];
    }
}
