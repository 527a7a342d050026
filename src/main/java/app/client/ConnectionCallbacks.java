/*
 * Callbacks that report a connection, a suspension with its cause and remote flag, or a failure
 * with its result.
 */
package app.client;

import android.os.Bundle;

import app.availability.ConnectionResult;

public abstract interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause, boolean remote);

    void onConnectionFailed(ConnectionResult result);
}
