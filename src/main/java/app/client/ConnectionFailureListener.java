/*
 * Callback that receives the ConnectionResult when a connection attempt fails.
 */
package app.client;

import app.availability.ConnectionResult;

public interface ConnectionFailureListener {
  void onConnectionFailed(ConnectionResult result);
}
