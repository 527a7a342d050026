package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import p5.b_2;

public final class LocationSettingsResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcelScanner)
    {
        Status statusResult = null;
        LocationSettingsStates locationSettingsStates = null;
        int parcelEnd = b_2.M(parcelScanner);
        while (parcelScanner.dataPosition() < parcelEnd)
        {
            int t = b_2.C(parcelScanner);
            int fieldId = b_2.v(t);
            switch (fieldId)
            {
                case 1:
                    statusResult = b_2.o(parcelScanner, t, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = b_2.o(parcelScanner, t, LocationSettingsStates.CREATOR);
                    break;
                default:
                    b_2.L(parcelScanner, t);
                    break;
            }
        }
        b_2.u(parcelScanner, parcelEnd);
        return new LocationSettingsResult(statusResult, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationSettingsResult[n];
    }
}
