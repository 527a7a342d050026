/*
 * Receives connection events for a ConnectionController and routes them back into it. A successful
 * connection starts sign-in through the controller's service client. A failure is handled under
 * the controller's lock, and either restarts the API calls or fails the connection.
 */
package app.client;

import android.os.Bundle;

import api.ApiClient;
import app.availability.ConnectionResult;
import app.client2.Preconditions;

public final class ClientCallbacks implements ApiClient.ApiOptions,ApiClient.ConnectionListener {

    public final ConnectionController owner;

    public ClientCallbacks(ConnectionController costo, Object ignored){
        this.owner=costo;
    }

    @Override
    public final void onConnected(Bundle bundle) {

        Preconditions.checkNotNull(ConnectionController.getClientSettings(owner));
        // The callback holds the controller only weakly, so a pending sign-in does not keep the
        // controller reachable.
        Preconditions.checkNotNull(ConnectionController.getServiceClient(owner)).signIn(new WeakCallback(owner));

    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ConnectionController.getLock(owner).lock();

        try {
            // A recoverable failure clears the pending sign-in and starts the API calls; only
            // other failures reach failConnection. The unlock sits in finally, so the early return
            // still releases the lock.
            if (ConnectionController.isRecoverable(owner,result)) {
                ConnectionController.clearPendingSignIn(owner);
                ConnectionController.startApiCalls(owner);
                return;
            }

            ConnectionController.failConnection(owner,result);
        } finally {
            ConnectionController.getLock(owner).unlock();
        }

    }
}
