/*
 * Client-side base for calling a remote binder: newParcel starts a request with the interface
 * token, and transactSafely sends it. asBinder returns the wrapped remote binder.
 */
package app.remote.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    // Sends the parcel as a one-way call and always recycles it.
    public final void transactSafely(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting, so no reply parcel
            // is passed.
            this.binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    public final Parcel newParcel() {
        Parcel obtain = Parcel.obtain();
        // The token must match the descriptor the remote stub enforces, as BinderStub does for
        // app-range codes.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public RemoteProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
