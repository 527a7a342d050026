package app.client;

import com.telnenor.security.StringDecoder;

/** Disconnects the owner's client, naming the client's class as the reason. */
public final class DisconnectRunnable implements Runnable {
  public final DisconnectCallback owner;

  public DisconnectRunnable(DisconnectCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    GoogleApiManager manager = owner.owner;
    GoogleApiManager.getClient(manager).disconnect(GoogleApiManager.getClient(manager).getClass()
        .getName().concat(StringDecoder.decode("")));
  }
}
