/*
 * Client-side binder proxy that turns each listener callback into a transaction on the remote
 * IBinder. Code 1 carries a marshalled Location, and code 2 adds no argument of its own.
 */
package location;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zza;
import com.google.android.gms.internal.location.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class ActivityUpdatesCallbackProxy extends zza implements ILocationListener
{
    /**
     * The remote binder and a string from dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99
     * are handed to the zza constructor.
     */
    public ActivityUpdatesCallbackProxy(IBinder remote)
    {
        super(remote, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    @Override
    public final void onLocationChanged(Location location) throws RemoteException
    {
        Parcel data = zza();
        zzc.zzb(data, location);
        zzc(1, data);
    }

    @Override
    public final void onFlushComplete() throws RemoteException
    {
        zzc(2, zza());
    }
}
