/*
 * ClientCallbackTask that hands a stored SignInResponse back to
 * ConnectionController.handleSignInResponse when executed. WeakCallback enqueues it on the
 * controller's API client.
 */
package app.client;

import app.signin.internal.SignInResponse;

public final class FlushTask extends ClientCallbackTask {

    public final ConnectionController client;
    public final SignInResponse result;

    public FlushTask(WeakCallback callback, ClientConnectionCallbacks callbacks, ConnectionController client, SignInResponse response) {
        super(callbacks);
        this.client = client;
        this.result = response;
    }

    @Override
    public final void execute() {
        ConnectionController.handleSignInResponse(client, result);
    }
}
