/*
 * Reports a failure to a stored result listener when the task executes, building a
 * ConnectionResult with the fixed code 16 and no resolution; the activity callbacks are passed to
 * the ClientCallbackTask superclass.
 */
package app.client;

import app.availability.ConnectionResult;
import app.client2.BaseServiceClient;

/**
 * Calls {@link BaseServiceClient.ConnectionResultListener#onConnectionResult(ConnectionResult)}
 * with error code 16.
 */
public final class ConnectionFailedTask extends ClientCallbackTask {
    public final BaseServiceClient.ConnectionResultListener callback;

    public ConnectionFailedTask(
            ConnectTask owner,
            ClientConnectionCallbacks activity,
            BaseServiceClient.ConnectionResultListener callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public final void execute() {
        callback.onConnectionResult(new ConnectionResult(16, null));
    }
}
