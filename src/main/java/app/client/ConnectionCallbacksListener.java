package app.client;

import android.os.Bundle;

/** Told when a client connects and when its connection is suspended. */
public interface ConnectionCallbacksListener {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
