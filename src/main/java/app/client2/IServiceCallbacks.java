/*
 * Binder callback interface the remote side invokes with results: a service binder with a bundle,
 * an account-completion response, or a status code with a bundle.
 */
package app.client2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceCallbacks extends IInterface {
    void onAccountComplete(int i, IBinder iBinder, GetServiceResponse serviceResponse) throws RemoteException;

    void onServiceConnected(int i, IBinder iBinder, Bundle bundle) throws RemoteException;

    void onStatusResult(int i, Bundle bundle) throws RemoteException;
}
