/*
 * Connection option type that also receives a ConnectionResult for an Api together with a boolean
 * flag.
 */
package app.client;

import api.Api;
import api.ApiClient;
import app.availability.ConnectionResult;

public interface ClientConnectionListener extends ApiClient.ApiOptions {
    void notifyResult(ConnectionResult result, Api client, boolean flag);
}
