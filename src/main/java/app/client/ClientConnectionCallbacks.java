/*
 * Declares what a per-client connection manager offers: connect, begin and a boolean-returning
 * disconnect; callbacks for connection, suspension by cause and failure with its Api and a
 * priority flag; and enqueue or execute of API calls.
 */
package app.client;

import android.os.Bundle;

import app.availability.ConnectionResult;
import api.Api;

public interface ClientConnectionCallbacks {
    public void connect();

    public void begin();

    public boolean disconnect();

    public void onConnected(Bundle hints);

    public void onConnectionSuspended(int cause);

    public void onConnectionFailed(ConnectionResult result, Api api, boolean priority);

    public com.google.android.gms.common.api.internal.ApiMethodImpl enqueue(com.google.android.gms.common.api.internal.ApiMethodImpl apicall);

    public com.google.android.gms.common.api.internal.ApiMethodImpl execute(com.google.android.gms.common.api.internal.ApiMethodImpl apicall);

}
