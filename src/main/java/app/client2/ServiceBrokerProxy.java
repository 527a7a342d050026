package app.client2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.telnenor.security.StringDecoder;

/** Calls a service broker in another process ({@link IServiceBroker}) with basement's broker transaction, 46. */
public final class ServiceBrokerProxy extends zza implements IServiceBroker {
    public ServiceBrokerProxy(IBinder binder) {
        super(binder, StringDecoder.decode("yy{~"));
    }

    @Override
    public void getService(IServiceCallbacks callbacks, GetServiceRequest request) throws RemoteException {
        Parcel data = zza();
        data.writeStrongBinder(callbacks == null ? null : callbacks.asBinder());
        if (request == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            request.writeToParcel(data, 0);
        }
        zzB(46, data).recycle();
    }
}
