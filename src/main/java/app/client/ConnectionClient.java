/*
 * Runs a sign-in for the requested scopes on a Handler. connect builds a SignInClient from the
 * shared sign-in builder and registers this object as both connection listener and sign-in
 * callback. It then connects at once, or posts a ConnectRunnable when no scopes were requested.
 * Once connected it calls signIn. The completion is reposted to the handler, and
 * handleSignInResult then reports to the SignInCallbacks and disconnects the client.
 */
package app.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import api.Api;
import api.ApiClient;
import app.availability.ConnectionResult;
import app.client2.ParcelableBinderRequest;
import app.client2.ClientSettings;
import app.client2.Preconditions;
import app.signin.SignIn;
import app.signin.SignInClient;
import app.signin.internal.SignInCallbackStub;
import app.signin.internal.SignInResponse;

import java.util.Set;

public final class ConnectionClient extends SignInCallbackStub implements ApiClient.ApiOptions, ApiClient.ConnectionListener {

    public static final Api.ClientBuilder CLIENT_BUILDER;
    public final Context context;
    public final Handler handler;
    public final ClientSettings clientSettings;
    public final Set scopes;
    public final Api.ClientBuilder clientBuilder;
    public SignInClient client;
    public SignInCallbacks callbacks;

    public ConnectionClient(Context context, Handler handler, ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;
        // The settings must be non-null; the requested scopes are read from them once, here, and
        // reused for every connect.
        this.clientSettings = Preconditions.checkNotNull(clientSettings, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        this.scopes = clientSettings.getRequestedScopes();
        this.clientBuilder = CLIENT_BUILDER;
    }

    /**
     * Two results must both succeed: the overall response and the account response's own result.
     * On full success, the account's service interface and the requested scopes go to
     * onAuthorized. Either failure goes to onAuthFailed instead. The client is disconnected on
     * every path.
     */
    public static void handleSignInResult(ConnectionClient connectionClient, SignInResponse response) {
        ConnectionResult result = response.getConnectionResult();
        if (result.isSuccess()) {
            ParcelableBinderRequest accountResponse = Preconditions.checkNotNull(response.getAccountResponse());
            ConnectionResult accountResult = accountResponse.getConfig();
            if (!accountResult.isSuccess()) {
                String description = String.valueOf(accountResult);
                Exception exception = new Exception();
                String message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("").concat(description);
                Log.wtf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), message, exception);
                connectionClient.callbacks.onAuthFailed(accountResult);
                connectionClient.client.disconnect();
                return;
            }
            connectionClient.callbacks.onAuthorized(accountResponse.getServiceInterface(), connectionClient.scopes);
        } else {
            connectionClient.callbacks.onAuthFailed(result);
        }
        connectionClient.client.disconnect();
    }

    /**
     * Must be called before the listener methods below can run, since they use client and
     * callbacks, which stay null until the first connect.
     */
    public final void connect(SignInCallbacks listener) {

        // A previous client is disconnected first, so calling connect again replaces the client
        // rather than leaving two open.
        if (client != null) {
            client.disconnect();
        }

        // The session id is this instance's identity hash, so repeated connects on the same
        // instance reuse the same id.
        clientSettings.setSessionId(System.identityHashCode(this));
        client = (SignInClient) clientBuilder.buildClient(context, handler.getLooper(), clientSettings, clientSettings.getDefaultFlags(), this, this);
        callbacks = listener;

        // A null or empty scope set skips client.connect and posts ConnectRunnable to the handler
        // instead.
        if (scopes != null && !scopes.isEmpty()) {
            client.connect();
            return;
        }
        handler.post(new ConnectRunnable(this));

    }

    public final void disconnect() {

        if (client != null) {
            client.disconnect();
        }

    }

    @Override
    public final void onComplete(SignInResponse response) {
        // Handling is posted to the handler, so it runs on the same looper the client was built
        // with.
        handler.post(new SignInResponseRunnable(this, response));
    }

    @Override
    public final void onConnected(Bundle bundle) {
        client.signIn(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        callbacks.onAuthFailed(result);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // A suspended connection is not resumed here; the client is simply disconnected.
        client.disconnect();
    }

    public static SignInCallbacks getCallbacks(ConnectionClient client) {
        return client.callbacks;
    }

    static {
        CLIENT_BUILDER = SignIn.CLIENT_BUILDER;
    }
}
