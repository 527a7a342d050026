/*
 * Receives the sign-in completion for a ConnectionController and enqueues a FlushTask with the
 * response on the controller's API client. If the controller has already been collected, the
 * response is discarded.
 */
package app.client;

import app.signin.internal.SignInCallbackStub;
import app.signin.internal.SignInResponse;

import java.lang.ref.WeakReference;

/**
 * <p>Wrapper del callback de cada cliente que no impide la recoleccion de basura.</p>
 *
 */
public final class WeakCallback extends SignInCallbackStub {
    public final WeakReference clientRef;

    public WeakCallback(ConnectionController client) {
        this.clientRef = new WeakReference(client);
    }

    @Override
    public final void onComplete(SignInResponse response) {

        ConnectionController client = (ConnectionController)this.clientRef.get();
        if (client == null) {
        } else {
            ConnectionController.getApiClient(client).enqueueTask(new FlushTask(this,client,client,response));
        }

    }
}
