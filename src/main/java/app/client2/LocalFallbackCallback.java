/*
 * Validation callback that reports success to the client's connectionResultListener; on failure it
 * either schedules a connection timeout when local fallback applies, or reports the failure and
 * calls the client's onConnectionFailed.
 */
package app.client2;

import android.os.Bundle;

import app.availability.ConnectionResult;

public final class LocalFallbackCallback extends ValidationCallbackBase {
  public final BaseServiceClient client;

  public LocalFallbackCallback(BaseServiceClient client, int i, Bundle bundle) {
    super(client, i, null);
    this.client = client;
  }

  @Override
  public final void handleFailure(ConnectionResult result) {
    // Both checks must hold to reroute; the failure is then not reported from here.
    if (this.client.enableLocalFallback() && BaseServiceClient.isServiceClassAvailable(this.client)) {
      BaseServiceClient.scheduleConnectionTimeout(this.client, 16);
      return;
    }
    this.client.connectionResultListener.onConnectionResult(result);
    this.client.onConnectionFailed(result);
  }

  @Override
  public final boolean handleSuccess() {
    this.client.connectionResultListener.onConnectionResult(ConnectionResult.SUCCESS);
    return true;
  }
}
