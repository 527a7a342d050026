/*
 * Drains the pending request queue of a MessengerIpcClient2 over its transport. Each pass takes
 * the connection's lock and returns unless the state is 2. It then either moves the next request
 * into activeRequests, keyed by its id, with a 30-second RequestTimeoutTask, or unbinds when the
 * queue is empty and stops. Outside the lock it builds a Message for that request and sends it.
 */
package app.messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import mitt.JamBank.LogStub;

import static com.telnenor.security.StringDecoder.decode;

public final class RequestQueueRunner implements Runnable {
    public final MessengerIpcClient2 connection;

    public RequestQueueRunner(MessengerIpcClient2 messengerIpcClient2) {
        this.connection = messengerIpcClient2;
    }

    @Override
    public final void run() {
        Request request;
        while (true) {
            // Only the dequeue and bookkeeping hold the lock; the remote send runs without it.
            synchronized (this.connection) {
                MessengerIpcClient2 messengerIpcClient2 = this.connection;
                if (messengerIpcClient2.state != 2) {
                    return;
                }
                if (!messengerIpcClient2.pendingRequests.isEmpty()) {
                    request = (Request) this.connection.pendingRequests.poll();
                    // The request is tracked in activeRequests and its timeout is scheduled before
                    // the send, so it is already tracked while the call is in flight.
                    this.connection.activeRequests.put(request.requestId, request);
                    RequestManager.getScheduler(this.connection.context).schedule(new RequestTimeoutTask(this.connection, request), 30L, TimeUnit.SECONDS);
                } else {
                    this.connection.unbindIfIdle();
                    return;
                }
            }
            if (Log.isLoggable(decode("xzsz"), Log.DEBUG)) {
                String valueOf = String.valueOf(request);
                LogStub.log(decode("xzsz"), decode("}ywu") + valueOf);
            }
            MessengerIpcClient2 messengerIpcClient22 = this.connection;
            RequestManager requestManager = messengerIpcClient22.context;
            Messenger messenger = messengerIpcClient22.replyMessenger;
            int i = request.messageType;
            Context context = RequestManager.getContext(requestManager);
            Message obtain = Message.obtain();
            // what carries the request's message type, arg1 its id and replyTo the connection's
            // reply messenger. The data bundle adds the usesBundle flag, this app's package name
            // and the request data under fixed keys.
            obtain.what = i;
            obtain.arg1 = request.requestId;
            obtain.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean(decode("xzqx"), request.usesBundle());
            bundle.putString(decode("xzqy"), context.getPackageName());
            bundle.putBundle(decode("t|"), request.data);
            obtain.setData(bundle);
            try {
                messengerIpcClient22.transport.send(obtain);
            } catch (RemoteException e) {
                messengerIpcClient22.fail(2, e.getMessage());
            }
        }
    }
}
