/*
 * Base SignInResultCallback whose three handlers all throw UnsupportedOperationException.
 * Subclasses override only the reply they expect, so any other reply that reaches dispatchTransact
 * raises that exception.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class UnsupportedCallback
extends SignInResultStub {
    @Override
    public void onSignOutComplete(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignInComplete(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRevokeComplete(Status status) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
