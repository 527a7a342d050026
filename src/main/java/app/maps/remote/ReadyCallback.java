/*
 * Declares the single no-argument callback that ReadyCallbackStub invokes for code 1.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface ReadyCallback extends IInterface { void onReady() throws RemoteException; }
