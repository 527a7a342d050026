/*
 * Declares three camera callbacks, each handed a zzah delegate, which CameraMoveStub calls for
 * transaction codes 3, 2 and 1.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzah;

public interface CameraMoveListener extends IInterface {
    void onCameraMoveStarted(zzah f) throws RemoteException;
    void onCameraMoveCanceled(zzah f) throws RemoteException;
    void onCameraIdle(zzah f) throws RemoteException;
}
