package location;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zza;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class ActivityUpdatesCallbackProxy extends zza implements ILocationListener
{
    public ActivityUpdatesCallbackProxy(IBinder remote)
    {
        super(remote, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    @Override
    public final void onFlushComplete() throws RemoteException
    {
        throw null;
    }
}
