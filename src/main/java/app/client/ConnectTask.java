package app.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import api.Api;
import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailabilityLight;

/**
 * Connects each API client of a connecting {@link ConnectionController} on a background thread:
 * a client that needs the services package fails the whole connection when the package cannot
 * serve it, or only itself when its API is optional; the others connect, and the sign-in client
 * with them when one is needed.
 */
public final class ConnectTask extends LockedRunnable {
    public final ConnectionController controller;
    public final Map clients;

    public ConnectTask(ConnectionController controller, Map clients) {
        super(controller, null);
        this.controller = controller;
        this.clients = clients;
    }

    @Override
    public final void execute() {
        Context context = ConnectionController.getContext(controller);
        GoogleApiAvailabilityLight availability = ConnectionController.getApiAvailability(controller);
        ClientManager manager = ConnectionController.getApiClient(controller);
        ArrayList unavailable = new ArrayList();
        for (Map.Entry entry : (Iterable<Map.Entry>) clients.entrySet()) {
            Api.Client client = (Api.Client) entry.getKey();
            if (!client.requiresGooglePlayServices()) {
                continue;
            }
            int status = availability.getAvailability(context, client.getMinApkVersion());
            if (status == 0) {
                continue;
            }
            if (!ConnectedListener.isRestart((ConnectedListener) entry.getValue())) {
                manager.enqueueTask(new StatusTask(this, controller, new ConnectionResult(status, null)));
                return;
            }
            unavailable.add(client);
        }
        if (ConnectionController.isSignInRequired(controller)) {
            ConnectionController.getServiceClient(controller).connect();
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) clients.entrySet()) {
            ConnectedListener listener = (ConnectedListener) entry.getValue();
            if (unavailable.contains(entry.getKey())) {
                manager.enqueueTask(new ConnectionFailedTask(this, controller, listener));
            } else {
                ((Api.Client) entry.getKey()).connect(listener);
            }
        }
    }
}
