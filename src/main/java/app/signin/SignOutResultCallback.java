/*
 * Binder callback for a sign-out reply that completes the owning SignOutApiCall with the received
 * status; other reply types throw.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class SignOutResultCallback
extends UnsupportedCallback {
    public final SignOutApiCall holder;

    public SignOutResultCallback(SignOutApiCall signOutApiCall) {
        this.holder = signOutApiCall;
    }

    @Override
    public final void onSignOutComplete(Status status) throws RemoteException {
        this.holder.setResult(status);
    }
}
