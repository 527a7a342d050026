package location;

import android.os.Parcel;
import android.os.Parcelable;

import p5.b_2;

public final class LocationSettingsStatesCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcelScanner)
    {
        boolean gpsUsable = false;
        boolean networkPresent = false;
        boolean bleUsable = false;
        boolean networkUsable = false;
        boolean bleppresent = false;
        boolean gpsPresent = false;
        int parcelEnd = b_2.M(parcelScanner);
        while (parcelScanner.dataPosition() < parcelEnd)
        {
            int t = b_2.C(parcelScanner);
            int fieldId = b_2.v(t);
            switch (fieldId)
            {
                case 1:
                    gpsUsable = b_2.w(parcelScanner, t);
                    break;
                case 2:
                    gpsPresent = b_2.w(parcelScanner, t);
                    break;
                case 3:
                    networkUsable = b_2.w(parcelScanner, t);
                    break;
                case 4:
                    networkPresent = b_2.w(parcelScanner, t);
                    break;
                case 5:
                    bleUsable = b_2.w(parcelScanner, t);
                    break;
                case 6:
                    bleppresent = b_2.w(parcelScanner, t);
                    break;
                default:
                    b_2.L(parcelScanner, t);
                    break;
            }
        }
        b_2.u(parcelScanner, parcelEnd);
        return new LocationSettingsStates(gpsUsable, gpsPresent, networkUsable, networkPresent, bleUsable, bleppresent);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationSettingsStates[n];
    }
}
