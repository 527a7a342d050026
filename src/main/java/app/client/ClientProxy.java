/*
 * Client side of a Binder interface. onResult writes the Status into a Parcel obtained from the
 * base class and sends it over the IBinder given to the constructor, where a remote ResultListener
 * receives it.
 */
package app.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zac;

import com.google.android.gms.internal.base.zaa;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class ClientProxy extends zaa implements ResultListener {
    public ClientProxy(IBinder binder) {
        super(binder, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    /** Sends the status to the remote listener, one way, under the stub's code 1. */
    @Override
    public final void onResult(Status status) throws RemoteException {
        Parcel data = zaa();
        zac.zac(data, status);
        zad(1, data);
    }
}
