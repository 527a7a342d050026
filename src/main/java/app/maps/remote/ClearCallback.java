/*
 * Declares the single no-argument callback that ClearCallbackStub invokes for transaction code 1.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface ClearCallback extends IInterface { void onClear() throws RemoteException; }
