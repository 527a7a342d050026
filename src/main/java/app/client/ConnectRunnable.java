package app.client;

import app.availability.ConnectionResult;

/** Sign-in without scopes has nothing to authorize: the callbacks hear that sign-in is required (4). */
public final class ConnectRunnable implements Runnable {
    public final ConnectionClient client;

    public ConnectRunnable(ConnectionClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ConnectionClient.getCallbacks(client).onAuthFailed(new ConnectionResult(4));
    }
}
