/*
 * A LockedRunnable task that first stores the controller's required scopes on the API client's
 * manager. It then asks each listed service for its remote service, passing the controller's
 * account result and those scopes.
 */
package app.client;

import api.Api;

import java.util.ArrayList;

public final class ConnectAllTask extends LockedRunnable {
    public final ArrayList services;
    public final ConnectionController client;

    public ConnectAllTask(ConnectionController client, ArrayList services) {
        super(client, null);
        this.client = client;
        this.services = services;
    }

    @Override
    public final void execute() {
        // The scopes are written before the loop, so every service receives the same set. Each
        // list element is cast to Api.Client.
        ConnectionController.getApiClient(client).manager.pendingResultSet = ConnectionController.getRequiredScopes(client);
        ArrayList services = this.services;
        int size = services.size();

        for (int i = 0; i < size; ++i) {
            Api.Client service = (Api.Client) services.get(i);
            service.getRemoteService(ConnectionController.getAccountResult(client), ConnectionController.getApiClient(client).manager.pendingResultSet);
        }

    }
}
