/*
 * Receiving side of the LocationResultListener binder: subclasses implement the three callbacks,
 * and zza turns incoming transactions back into calls on them. mergeBinder chooses between an
 * in-process object and a LocationCallbackProxy for a given binder.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class LocationCallbackStub extends zzb implements LocationResultListener
{
    public LocationCallbackStub()
    {
        super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    /**
     * queryLocalInterface returns a local IInterface when the binder lives in this process. If
     * that object already is a LocationResultListener it is used directly with no marshalling;
     * otherwise the binder is wrapped in a LocationCallbackProxy. The binder must be non-null,
     * since the method is called on it directly.
     */
    public static LocationResultListener mergeBinder(IBinder binder)
    {
        IInterface rootView = binder.queryLocalInterface(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        if (rootView instanceof LocationResultListener) return (LocationResultListener) rootView;
        return new LocationCallbackProxy(binder);
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        // For codes 1 and 2, a parcelable is read with the matching CREATOR and zzc.zzd is run on
        // data before the callback fires. Code 3 has no payload. Any other code returns false,
        // reporting it as not handled.
        switch (code)
        {
            case 1:
                LocationResult locationResult = (LocationResult) zzc.zza(data, LocationResult.CREATOR);
                zzc.zzd(data);
                this.onLocationResult(locationResult);
                break;

            case 2:
                LocationAvailability locationAvailability = (LocationAvailability) zzc.zza(data, LocationAvailability.CREATOR);
                zzc.zzd(data);
                this.onLocationAvailability(locationAvailability);
                break;

            case 3:
                this.onFlush();
                break;

            default:
                return false;
        }
        return true;
    }
}
