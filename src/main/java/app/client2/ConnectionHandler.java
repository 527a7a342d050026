/*
 * Runs on a client's Looper and dispatches that BaseServiceClient's connection messages by
 * message.what, updating its state and notifying its listeners. arg1 carries the client's
 * disconnect count at send time; a mismatch marks the message as stale. Callback-bearing messages
 * hold a ResultCallback in obj, which is either delivered or expired and unregistered. Types 3, 4
 * and 5 report failures, and type 6 reports a suspension.
 */
package app.client2;

import android.app.PendingIntent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.common.zzi;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import app.availability.ConnectionResult;

public final class ConnectionHandler extends zzi {
    public final BaseServiceClient client;

    public ConnectionHandler(BaseServiceClient baseServiceClient, Looper looper) {
        super(looper);
        this.client = baseServiceClient;
    }

    /**
     * Expires the callback and removes it from the client's pending list; obj must be a
     * ResultCallback, or the cast throws.
     */
    public static final void runCallback(Message message) {
        ResultCallback resultCallback = (ResultCallback) message.obj;
        resultCallback.onExpired();
        resultCallback.unregister();
    }

    public static final boolean isConnectionMessage(Message message) {
        int i = message.what;
        return i == 2 || i == 1 || i == 7;
    }

    @Override
    public final void handleMessage(Message message) {
        PendingIntent pendingIntent = null;
        // A different arg1 means the message was queued before a later disconnect changed the
        // client's count.
        if (this.client.disconnectCount.get() != message.arg1) {
            // Message belongs to another connection attempt; only release its callback
            if (isConnectionMessage(message)) {
                runCallback(message);
            }
            return;
        }
        // While not connecting, these messages only release their callback
        if (((message.what == 1 || message.what == 7) || ((message.what == 4 && !this.client.enableLocalFallback()) || message.what == 5)) && !this.client.isConnecting()) {
            runCallback(message);
            return;
        }
        if (message.what == 4) {
            // Failed connection
            BaseServiceClient.setConnectionFailure(this.client, new ConnectionResult(message.arg2));
            // When the service class is available and no retry is running, the client moves to
            // state 3 instead of reporting, and the stored failure stays set for a later type 5
            // message.
            if (BaseServiceClient.isServiceClassAvailable(this.client) && !BaseServiceClient.isRetrying(this.client)) {
                BaseServiceClient.setStateInternal(this.client, 3, null);
                return;
            } else {
                // Report the stored failure, or an internal error if none was stored
                ConnectionResult connectionResult = BaseServiceClient.getConnectionFailure(this.client) != null ?
                        BaseServiceClient.getConnectionFailure(this.client) : new ConnectionResult(8);
                this.client.connectionResultListener.onConnectionResult(connectionResult);
                // send failure callback to implementor
                this.client.onConnectionFailed(connectionResult);
                return;
            }
        } else if (message.what == 5) {
            ConnectionResult connectionResult = BaseServiceClient.getConnectionFailure(this.client) != null ?
                    BaseServiceClient.getConnectionFailure(this.client) : new ConnectionResult(8);
            this.client.connectionResultListener.onConnectionResult(connectionResult);
            this.client.onConnectionFailed(connectionResult);
            return;
        } else if (message.what == 3) {
            Object object = message.obj;
            // A PendingIntent in obj becomes part of the result; any other obj is ignored, and the
            // result gets no PendingIntent.
            if (object instanceof PendingIntent) {
                pendingIntent = (PendingIntent) object;
            }
            ConnectionResult connectionResult = new ConnectionResult(message.arg2, pendingIntent);
            this.client.connectionResultListener.onConnectionResult(connectionResult);
            this.client.onConnectionFailed(connectionResult);
            return;
        } else if (message.what == 6) {
            // Suspension sets state 5, then tells the registered callbacks and then the client,
            // passing arg2 as the cause; trySetState with 5 and 1 runs only after all of them.
            BaseServiceClient.setStateInternal(this.client, 5, null);
            if (BaseServiceClient.getConnectionCallbacks(this.client) != null) {
                BaseServiceClient.getConnectionCallbacks(this.client).onConnectionSuspended(message.arg2);
            }
            this.client.onConnectionSuspended(message.arg2);
            BaseServiceClient.trySetState(this.client, 5, 1, null);
            return;
        } else if (message.what == 2 && !this.client.isConnected()) {
            runCallback(message);
            return;
        } else if (isConnectionMessage(message)) {
            // handle any messages regarding connection
            ((ResultCallback) message.obj).deliverResult();
            return;
        } else {
            // Unknown message type
            int i = message.what;
            // Any other what value is logged with a fresh Exception to capture a stack trace, and
            // is otherwise ignored.
            Log.wtf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqu"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyz|") + i, new Exception());
        }
    }
}
