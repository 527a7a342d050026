/*
 * Adapts a ConnectionFailureListener to BaseServiceClient.ConnectionFailedListener, handing each
 * failure's ConnectionResult unchanged to the wrapped listener.
 */
package app.client2;

import app.availability.ConnectionResult;
import app.client.ConnectionFailureListener;

public final class ConnectionFailedForwarder implements BaseServiceClient.ConnectionFailedListener {
  /**
   * Called without a null check, so a null listener makes each failure throw NullPointerException.
   */
  public final ConnectionFailureListener listener;

  public ConnectionFailedForwarder(ConnectionFailureListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    this.listener.onConnectionFailed(connectionResult);
  }
}
