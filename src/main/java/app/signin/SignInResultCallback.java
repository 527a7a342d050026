/*
 * Binder interface for sign-in service replies; SignInResultStub maps transaction 101 to
 * onSignInComplete, 102 to onRevokeComplete and 103 to onSignOutComplete.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInResultCallback
extends IInterface {
    public void onSignOutComplete(Status status) throws RemoteException;

    public void onSignInComplete(GoogleSignInAccount account, Status status) throws RemoteException;

    public void onRevokeComplete(Status status) throws RemoteException;
}
