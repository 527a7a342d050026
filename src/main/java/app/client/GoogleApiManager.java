package app.client;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import api.Api;
import api.ApiClient;
import api.GoogleApiClient;
import api.UnsupportedApiException;
import app.availability.ConnectionResult;
import app.availability.Feature;
import app.availability.GoogleApiAvailabilityLight;
import app.client2.BaseServiceClient;
import app.client2.ClientSettings;

/**
 * The connection of one API (with its options) for the connectionless clients, on the
 * {@link ConnectionService}'s thread: connects the API's client on the first call, runs the calls
 * once connected, and fails those waiting when the connection fails.
 */
public final class GoogleApiManager implements ApiClient.ApiOptions, ApiClient.ConnectionListener {
    public final ConnectionService connectionService;
    public final Context context;
    public final Handler handler;
    public final ApiKey apiKey;
    public final ClientSettings clientSettings;
    public final Api.Client client;
    public final Queue<BaseApiCall> queue = new LinkedList<>();
    public final ResultCallbacks resultCallbacks = new ResultCallbacks();
    public final Map registrations = new HashMap();
    public int connectionCount;
    public ConnectionResult lastFailure;

    public GoogleApiManager(ConnectionService connectionService, GoogleApiClient api) {
        this.connectionService = connectionService;
        this.context = api.getApplicationContext();
        this.handler = ConnectionService.getHandler(connectionService);
        this.apiKey = api.apiKey;
        this.clientSettings = new ClientSettings(null, null, null, 0, null, context.getPackageName(), context.getClass().getName(), null, false);
        this.client = api.api.getClientBuilder().buildClient(context, handler.getLooper(), clientSettings, api.options, this, this);
    }

    public final Api.Client getClient() {
        return client;
    }

    public static Api.Client getClient(GoogleApiManager manager) {
        return manager.client;
    }

    /** The listener registrations made through this connection, by listener key. */
    public final Map getRegistrations() {
        return registrations;
    }

    public final int getConnectionCount() {
        return connectionCount;
    }

    public final void markTelemetryReported() {
        connectionCount++;
    }

    /** Runs the call when connected; otherwise it waits, and the client connects (a failure with a resolution fails it at once). */
    public final void enqueue(BaseApiCall call) {
        if (client.isConnected()) {
            run(call);
            return;
        }
        queue.add(call);
        if (lastFailure != null && lastFailure.hasResolution()) {
            onResult(lastFailure, null);
        } else {
            connect();
        }
    }

    public final void connect() {
        if (client.isConnected() || client.isConnecting()) {
            return;
        }
        if (client.requiresGooglePlayServices()) {
            int status = GoogleApiAvailabilityLight.getInstance().getAvailability(context, client.getMinApkVersion());
            if (status != 0) {
                onResult(new ConnectionResult(status, null), null);
                return;
            }
        }
        SignInResultHandler signIn = new SignInResultHandler(connectionService, client, apiKey);
        if (client.requiresSignIn()) {
            new ConnectionClient(context, handler, clientSettings).connect(signIn);
        }
        client.connect(signIn);
    }

    /** A call that needs a feature the connected service lacks fails; the others are tracked and run. */
    public final void run(BaseApiCall call) {
        Feature missing = missingFeature(call.getRequiredFeatures(this));
        if (missing != null) {
            call.failWithException(new UnsupportedApiException(missing));
            return;
        }
        call.recordResult(resultCallbacks, client.requiresSignIn());
        try {
            call.execute(this);
        } catch (DeadObjectException e) {
            onConnectionSuspended(1);
            client.disconnect(e.getClass().getName());
        }
    }

    public final Feature missingFeature(Feature[] required) {
        if (required == null || required.length == 0) {
            return null;
        }
        Feature[] available = client instanceof BaseServiceClient ? ((BaseServiceClient) client).getAvailableFeatures() : null;
        Map<String, Long> versions = new HashMap<>();
        for (Feature feature : available == null ? new Feature[0] : available) {
            versions.put(feature.getName(), feature.getVersion());
        }
        for (Feature feature : required) {
            Long version = versions.get(feature.getName());
            if (version == null || version < feature.getVersion()) {
                return feature;
            }
        }
        return null;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> onConnected(connectionHint));
            return;
        }
        lastFailure = null;
        while (!queue.isEmpty() && client.isConnected()) {
            run(queue.remove());
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        if (Looper.myLooper() == handler.getLooper()) {
            handleStatusCode(this, cause);
        } else {
            handler.post(new ResultRunnable(this, cause));
        }
    }

    /** A lost connection fails the calls in flight; waiting calls reconnect. */
    public static void handleStatusCode(GoogleApiManager manager, int cause) {
        manager.resultCallbacks.failAll(new Status(cause == 1 ? 8 : 13));
        if (!manager.queue.isEmpty()) {
            manager.connect();
        }
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        handler.post(() -> onResult(result, null));
    }

    /** The connection failed: every waiting call fails with it (17, naming the API) or with the exception. */
    public final void onResult(ConnectionResult result, Exception exception) {
        lastFailure = result;
        Status status = new Status(17, apiKey.api.getName() + ": " + result, result.getResolution());
        while (!queue.isEmpty()) {
            BaseApiCall call = queue.remove();
            if (exception != null) {
                call.failWithException(exception);
            } else {
                call.failWithStatus(status);
            }
        }
    }

    /** Sign-in failed: the client cannot serve, so it is released and the waiting calls fail. */
    public final void onFailure(ConnectionResult result) {
        client.disconnect();
        onResult(result, null);
    }
}
