/*
 * Adapts a ConnectionCallbacksListener to BaseServiceClient.ConnectionCallbacks by passing each
 * connect and suspend event, with its bundle or cause, straight to the wrapped listener.
 */
package app.client2;

import android.os.Bundle;

import app.client.ConnectionCallbacksListener;

public final class ConnectionCallbacksForwarder implements BaseServiceClient.ConnectionCallbacks {
  public final ConnectionCallbacksListener listener;

  public ConnectionCallbacksForwarder(ConnectionCallbacksListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onConnected(Bundle bundle) {
    this.listener.onConnected(bundle);
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    this.listener.onConnectionSuspended(cause);
  }
}
