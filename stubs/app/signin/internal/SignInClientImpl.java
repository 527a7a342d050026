package app.signin.internal;

import android.os.Looper;

import api.ApiClient;
import app.availability.ConnectionResult;
import app.client2.AccountAccessor;
import app.signin.SignInClient;

/**
 * Stand-in for the sign-in service's client: the sign-in service is not rebuilt, so every
 * connection and sign-in is answered on the looper with API_UNAVAILABLE (16), and the APIs of a
 * multi-API client that need sign-in fail to connect while the others connect without it.
 */
public final class SignInClientImpl extends UnavailableClient implements SignInClient {
    public SignInClientImpl(Looper looper, ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
        super(looper, connectionListener);
    }

    @Override
    public void connect() {
        handler.post(() -> connectionListener.onConnectionFailed(new ConnectionResult(16)));
    }

    @Override
    public void signIn(SignInCallbackStub callback) {
        handler.post(() -> callback.onComplete(new SignInResponse(new ConnectionResult(16), null)));
    }

    @Override
    public void signOut() {
    }

    @Override
    public void updateAccount(AccountAccessor accountAccessor, boolean hasSavedScopes) {
    }

    @Override
    public boolean providesSignIn() {
        return true;
    }
}
