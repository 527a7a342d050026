/*
 * Forwards a stored failed ConnectionResult to ConnectionController.failConnection on the owning
 * ConnectTask's controller when executed; the activity callbacks go to the ClientCallbackTask
 * superclass.
 */
package app.client;

import app.availability.ConnectionResult;

/** Reports a failed {@link ConnectionResult} to the owner's controller. */
public final class StatusTask extends ClientCallbackTask {
  public final ConnectTask owner;
  public final ConnectionResult result;

  public StatusTask(
      ConnectTask owner,
      ClientConnectionCallbacks activity,
      ConnectionResult result) {
    super(activity);
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void execute() {
    ConnectionController.failConnection(owner.controller, result);
  }
}
