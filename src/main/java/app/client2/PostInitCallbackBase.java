package app.client2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

/**
 * The binder that receives a broker's answer to a service request ({@link IServiceCallbacks}); a
 * broker in another process answers through transactions in the layout of basement's
 * {@link IGmsCallbacks}.
 */
public abstract class PostInitCallbackBase extends zzb implements IServiceCallbacks {
    public PostInitCallbackBase() {
        super(IGmsCallbacks.class.getName());
    }

    /** Decodes the broker's answer: 1 status, binder and bundle; 2 status and bundle; 3 status, binder and response. */
    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onServiceConnected(data.readInt(), data.readStrongBinder(), (Bundle) zzc.zza(data, Bundle.CREATOR));
        } else if (code == 2) {
            onStatusResult(data.readInt(), (Bundle) zzc.zza(data, Bundle.CREATOR));
        } else if (code == 3) {
            onAccountComplete(data.readInt(), data.readStrongBinder(), (GetServiceResponse) zzc.zza(data, GetServiceResponse.CREATOR));
        } else {
            return false;
        }
        reply.writeNoException();
        return true;
    }

    public abstract void onPostInitComplete(int statusCode, IBinder binder, Bundle bundle);

    public abstract void onPostInitWithResponse(int statusCode, IBinder binder, GetServiceResponse response);

    public abstract void onError(int statusCode, Bundle bundle);

    @Override
    public final void onServiceConnected(int statusCode, IBinder binder, Bundle bundle) {
        onPostInitComplete(statusCode, binder, bundle);
    }

    @Override
    public final void onAccountComplete(int statusCode, IBinder binder, GetServiceResponse response) {
        onPostInitWithResponse(statusCode, binder, response);
    }

    @Override
    public final void onStatusResult(int statusCode, Bundle bundle) {
        onError(statusCode, bundle);
    }
}
