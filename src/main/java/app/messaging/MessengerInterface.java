/*
 * Declares a binder interface with a single send(Message) call, plus a Proxy that forwards that
 * call over an IBinder as a one-way transaction with code 1.
 */
package app.messaging;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public interface MessengerInterface extends IInterface {
    void send(Message message) throws RemoteException;

    public class Proxy implements MessengerInterface {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public void send(Message message) throws RemoteException {
            // The parcel holds the interface token, then 1 to mark a non-null message, then the
            // message itself, and the receiving side must read them in that order; recycle in
            // finally returns the parcel even if transact throws.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzsu"));
            data.writeInt(1);
            message.writeToParcel(data, 0);
            try {
                // One-way transaction, no reply parcel.
                this.remote.transact(1, data, null, 1);
            } finally {
                data.recycle();
            }
        }
    }
}
