/*
 * Binder callback for a revoke reply that sets the owning RevokeApiCall's result to the received
 * status; other reply types throw.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class RevokeResultCallback
extends UnsupportedCallback {
    public final RevokeApiCall holder;

    public RevokeResultCallback(RevokeApiCall revokeApiCall) {
        this.holder = revokeApiCall;
    }

    @Override
    public final void onRevokeComplete(Status status) throws RemoteException {
        this.holder.setResult(status);
    }
}
