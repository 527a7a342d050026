/*
 * Connection callbacks for the primary client of a DualClientConnectionManager. Every event takes
 * the manager's lock, records the outcome, and lets the manager recompute its state. A success
 * stores the bundle and sets the primary result to SUCCESS; a failure stores the failure result.
 */
package app.client;

import android.os.Bundle;

import app.availability.ConnectionResult;

public final class LockedConnectionCallbacks implements ConnectionCallbacks {
  public final DualClientConnectionManager owner;

  public LockedConnectionCallbacks(DualClientConnectionManager owner, Object ignored) {
    this.owner = owner;
  }

  @Override
  public final void onConnected(Bundle bundle) {
    DualClientConnectionManager.getLock(this.owner).lock();

    try {
      DualClientConnectionManager.storeBundle(this.owner,bundle);
      // The bundle is stored before the state update, so updateConnectionState already sees it.
      DualClientConnectionManager.setPrimaryResult(this.owner,ConnectionResult.SUCCESS);
      DualClientConnectionManager.updateConnectionState(this.owner);
    } finally {
      DualClientConnectionManager.getLock(this.owner).unlock();
    }

  }

  @Override
  public final void onConnectionFailed(ConnectionResult result) {
    DualClientConnectionManager.getLock(this.owner).lock();

    try {
      DualClientConnectionManager.setPrimaryResult(this.owner,result);
      DualClientConnectionManager.updateConnectionState(this.owner);
    } finally {
      DualClientConnectionManager.getLock(this.owner).unlock();
    }

  }

  @Override
  public final void onConnectionSuspended(int cause, boolean flag) {
    DualClientConnectionManager.getLock(owner).lock();

    try {
      // If the secondary connection already succeeded and no suspension is pending, the suspension
      // is forwarded once to the sign-in manager. The pending flag then blocks a second forward.
      if (!DualClientConnectionManager.isPending(owner) && DualClientConnectionManager.getSecondaryResult(owner) != null && DualClientConnectionManager.getSecondaryResult(owner).isSuccess()) {
        DualClientConnectionManager.setPending(owner, true);
        DualClientConnectionManager.getSignInManager(owner).onConnectionSuspended(cause);
        return;
      }

      // In every other case the pending flag is cleared and the manager reports the suspension
      // itself.
      DualClientConnectionManager.setPending(owner,false);
      DualClientConnectionManager.notifySuspended(owner,cause,flag);
    } finally {
      DualClientConnectionManager.getLock(owner).unlock();
    }

  }
}
