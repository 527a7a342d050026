/*
 * Receives the outcome of one API's connection attempt and feeds it into a ConnectionController
 * under that controller's lock. Only failed results are stored, together with the API and the
 * restart flag. Every result that passes the state check still goes through
 * decrementPendingAndCheck, and when that returns true the controller's API calls start. The
 * callback must arrive on the API client's looper, which is checked before the lock is taken.
 */
package app.client;

import android.os.Looper;

import api.Api;

import app.availability.ConnectionResult;
import app.client2.BaseServiceClient;
import app.client2.Preconditions;

import com.telnenor.security.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;

/** Callback for when a connection attempt for an {@link Api} completes. */
public final class ConnectedListener implements BaseServiceClient.ConnectionResultListener {
    /**
     * Held weakly so a pending callback does not keep the controller alive; once the controller is
     * collected, results are ignored.
     */
    public final WeakReference<ConnectionController> clientRef;
    public final Api apiKey;
    public final boolean restart;

    public ConnectedListener(ConnectionController client, Api api, boolean restart) {
        clientRef = new WeakReference<>(client);
        this.apiKey = api;
        this.restart = restart;
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult) {
        ConnectionController client = clientRef.get();
        if (client == null) {
            return;
        }
        // Must be called on the looper of the API client.
        Preconditions.checkState(
                Looper.myLooper() == ConnectionController.getApiClient(client).manager.getLooper(),
                StringDecoder.decode(""));

        Lock lock = ConnectionController.getLock(client);
        lock.lock();

        try {
            // Results are dropped, without touching the pending count, unless the controller's
            // state check with 0 passes.
            if (!ConnectionController.checkState(client, 0)) {
                return;
            }

            if (!connectionResult.isSuccess()) {
                ConnectionController.storeResult(client, connectionResult, apiKey, restart);
            }

            if (ConnectionController.decrementPendingAndCheck(client)) {
                ConnectionController.startApiCalls(client);
            }
        } finally {
            // The lock is fetched again from the controller here, so unlocking happens even when
            // the early return or a thrown exception leaves the try block.
            ConnectionController.getLock(client).unlock();
        }
    }

    public static boolean isRestart(ConnectedListener listener) {
        return listener.restart;
    }
}
