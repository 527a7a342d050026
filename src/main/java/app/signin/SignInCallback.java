/*
 * Binder interface with two remote notifications: a start and a finish.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInCallback
extends IInterface {
    public void onFinish() throws RemoteException;

    public void onStart() throws RemoteException;
}
