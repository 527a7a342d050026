package app.client2;

import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.common.zzb;

/** The binder that receives a broker's answer to a service request ({@link IServiceCallbacks}). */
public abstract class PostInitCallbackBase extends zzb implements IServiceCallbacks {
    public PostInitCallbackBase() {
        super(IServiceCallbacks.class.getName());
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
