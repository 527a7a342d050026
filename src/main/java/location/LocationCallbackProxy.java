/*
 * Outgoing side of the LocationResultListener binder: each callback is marshalled into a Parcel
 * and sent over the remote IBinder as a numbered transaction. Codes 1 (result), 2 (availability)
 * and 3 (flush) match the dispatch in LocationCallbackStub.zza, so renumbering either side breaks
 * delivery.
 */
package location;

import android.os.IBinder;
import android.os.RemoteException;

import android.os.Parcel;

import com.google.android.gms.internal.location.zza;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class LocationCallbackProxy extends zza implements LocationResultListener
{
    public LocationCallbackProxy(IBinder remote)
    {
        super(remote, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) throws RemoteException
    {
        Parcel data = zza();
        zzc.zzb(data, locationResult);
        // The argument is written into data by zzc.zzb before zzc sends it, so the parcel is
        // complete when dispatched.
        zzc(1, data);
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException
    {
        Parcel data = zza();
        zzc.zzb(data, locationAvailability);
        zzc(2, data);
    }

    @Override
    public final void onFlush() throws RemoteException
    {
        zzc(3, zza());
    }
}
