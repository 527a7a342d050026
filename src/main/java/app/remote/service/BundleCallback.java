/*
 * One-way callback interface through which a remote side delivers a Bundle.
 */
package app.remote.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void onBundleReceived(Bundle bundle) throws RemoteException;
}
