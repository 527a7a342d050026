package app.client;

import app.client2.BaseServiceClient;

/** A callback that runs code on behalf of an API after disconnection from that API. */
public final class DisconnectCallback implements BaseServiceClient.SignOutCallback {
  public final GoogleApiManager owner;

  public DisconnectCallback(GoogleApiManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onSignOut() {
    ConnectionService.getHandler(owner.connectionService)
        .post(new DisconnectRunnable(this));
  }
}
