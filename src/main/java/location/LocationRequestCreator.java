package location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LocationRequest;
import p5.b_2;

public final class LocationRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        long expirationTime = -1, intervalMillis = 3600000, maxWaitTime = 0, minimumInterval = 600000;
        int granularity = 0, numUpdates = Integer.MAX_VALUE, priority = 102, samples = 0;
        long durationMillis = Long.MAX_VALUE, maxUpdateAgeMillis = Long.MAX_VALUE;
        float smallestDisplacement = 0;
        boolean waitForAccurateLocation = false;
        boolean isBypass = false;
        WorkSource workSource = new WorkSource();
        zze clientInfo = null;
        int validate = b_2.M(parcel);
        while (parcel.dataPosition() < validate)
        {
            int id = b_2.C(parcel);
            switch (b_2.v(id))
            {
                case 1:
                    priority = b_2.E(parcel, id);
                    break;
                case 2:
                    intervalMillis = b_2.H(parcel, id);
                    break;
                case 3:
                    minimumInterval = b_2.H(parcel, id);
                    break;
                case 5:
                    maxUpdateAgeMillis = b_2.H(parcel, id);
                    break;
                case 6:
                    numUpdates = b_2.E(parcel, id);
                    break;
                case 7:
                    smallestDisplacement = b_2.A(parcel, id);
                    break;
                case 8:
                    maxWaitTime = b_2.H(parcel, id);
                    break;
                case 9:
                    waitForAccurateLocation = b_2.w(parcel, id);
                    break;
                case 10:
                    durationMillis = b_2.H(parcel, id);
                    break;
                case 11:
                    expirationTime = b_2.H(parcel, id);
                    break;
                case 12:
                    granularity = b_2.E(parcel, id);
                    break;
                case 13:
                    samples = b_2.E(parcel, id);
                    break;
                case 15:
                    isBypass = b_2.w(parcel, id);
                    break;
                case 16:
                    workSource = b_2.o(parcel, id, WorkSource.CREATOR);
                    break;
                case 17:
                    clientInfo = b_2.o(parcel, id, zze.CREATOR);
                    break;
                default:
                    b_2.L(parcel, id);
                    break;
            }
        }
        b_2.u(parcel, validate);
        return new LocationRequest(priority, intervalMillis, minimumInterval, maxWaitTime, maxUpdateAgeMillis, durationMillis, numUpdates, smallestDisplacement, waitForAccurateLocation, expirationTime, granularity, samples, isBypass, workSource, clientInfo);
    }

    @Override
    public final Object[] newArray(int n)
    {
        return new LocationRequest[n];
    }
}
