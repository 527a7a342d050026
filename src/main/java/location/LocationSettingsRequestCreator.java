package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;
import p5.b_2;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcelScanner)
    {
        ArrayList<LocationRequest> request = null;
        boolean alwaysShow = false;
        boolean needBle = false;
        int parcelEnd = b_2.M(parcelScanner);
        while (parcelScanner.dataPosition() < parcelEnd)
        {
            int t = b_2.C(parcelScanner);
            int fieldId = b_2.v(t);
            switch (fieldId)
            {
                case 1:
                    request = b_2.t(parcelScanner, t, LocationRequest.CREATOR);
                    break;
                case 2:
                    alwaysShow = b_2.w(parcelScanner, t);
                    break;
                case 3:
                    needBle = b_2.w(parcelScanner, t);
                    break;
                default:
                    b_2.L(parcelScanner, t);
                    break;
            }
        }
        b_2.u(parcelScanner, parcelEnd);
        return new LocationRequestList(request, alwaysShow, needBle);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationRequestList[n];
    }
}
