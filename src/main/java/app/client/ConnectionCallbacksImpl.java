/*
 * Relays connection events of a secondary client to a DualClientConnectionManager, holding the
 * owner's lock for each event. A connect or a failure records the outcome as the secondary result,
 * using SUCCESS for a connect, and then asks the owner to recompute its combined state.
 * Suspensions alternate on the owner's pending flag.
 */
package app.client;

import android.os.Bundle;

import app.availability.ConnectionResult;

public final class ConnectionCallbacksImpl implements ConnectionCallbacks {
    public final DualClientConnectionManager owner;

    public ConnectionCallbacksImpl(DualClientConnectionManager owner, Object helper) {
        this.owner = owner;
    }

    @Override
    public final void onConnected(Bundle hint) {
        DualClientConnectionManager.getLock(owner).lock();
        try {
            DualClientConnectionManager.setSecondaryResult(owner, ConnectionResult.SUCCESS);
            DualClientConnectionManager.updateConnectionState(owner);
        } finally {
            DualClientConnectionManager.getLock(owner).unlock();
        }
    }

    @Override
    public final void onConnectionFailed(final ConnectionResult result) {
        DualClientConnectionManager.getLock(owner).lock();
        try {
            DualClientConnectionManager.setSecondaryResult(owner, result);
            DualClientConnectionManager.updateConnectionState(owner);
        } finally {
            DualClientConnectionManager.getLock(owner).unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(final int cause, final boolean retry) {
        DualClientConnectionManager.getLock(owner).lock();
        try {
            // Example: the first suspension finds the flag false, sets it and forwards only the
            // cause to the non-sign-in manager; the next one finds it true, clears it and notifies
            // the owner with both the cause and the retry flag.
            if (DualClientConnectionManager.isPending(owner)) {
                DualClientConnectionManager.setPending(owner, false);
                DualClientConnectionManager.notifySuspended(owner, cause, retry);
            } else {
                DualClientConnectionManager.setPending(owner, true);
                DualClientConnectionManager.getNonSignInManager(owner).onConnectionSuspended(cause);
            }
        } finally {
            DualClientConnectionManager.getLock(owner).unlock();
        }
    }
}
