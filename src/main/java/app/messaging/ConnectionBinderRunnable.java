/*
 * Completes the binding of a MessengerIpcClient2 once a service binder arrives. Under the
 * connection's lock it wraps the binder in a MessengerWrapper as the transport, sets state 2 and
 * schedules the queued requests to be sent. A null binder or a RemoteException while wrapping
 * fails the connection with code 0 instead.
 */
package app.messaging;

import android.os.IBinder;
import android.os.RemoteException;

import static com.telnenor.security.StringDecoder.decode;

public final class ConnectionBinderRunnable implements Runnable {
    public final MessengerIpcClient2 connection;
    public final IBinder binder;

    public ConnectionBinderRunnable(MessengerIpcClient2 connection, IBinder iBinder) {
        this.connection = connection;
        this.binder = iBinder;
    }

    @Override
    public final void run() {
        MessengerIpcClient2 messengerIpcClient2 = this.connection;
        IBinder iBinder = this.binder;
        // Locking the connection object keeps this step in order with RequestQueueRunner, which
        // reads state and transport under the same monitor.
        synchronized (messengerIpcClient2) {
            if (iBinder == null) {
                messengerIpcClient2.fail(0, decode("xzqz"));
                return;
            }
            try {
                messengerIpcClient2.transport = new MessengerWrapper(iBinder);
            } catch (RemoteException e) {
                messengerIpcClient2.fail(0, e.getMessage());
                return;
            }
            // RequestQueueRunner sends only while state is 2 and then uses transport, so state is
            // set only after transport exists.
            messengerIpcClient2.state = 2;
            messengerIpcClient2.scheduleConnect();
        }
    }
}
