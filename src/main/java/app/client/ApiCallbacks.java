package app.client;

import android.os.Bundle;

import api.Api;
import api.ApiClient;
import app.availability.ConnectionResult;
import app.client2.Preconditions;

/**
 * The callbacks one API's client is built with: hands its connection events to the
 * {@link ClientManager} that holds the client, naming the API on a failure.
 */
public final class ApiCallbacks implements ApiClient.ApiOptions, ApiClient.ConnectionListener {
    public final Api api;
    public final boolean optional;
    public ClientConnectionListener owner;

    public ApiCallbacks(Api api, boolean optional) {
        this.api = api;
        this.optional = optional;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        Preconditions.checkNotNull(owner).onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Preconditions.checkNotNull(owner).onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        Preconditions.checkNotNull(owner).notifyResult(result, api, optional);
    }
}
