package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzad;

/**
 * Declaration order here differs from the codes: CameraMoveStub maps code 1 to onCameraIdle.
 */
public interface CameraMoveListener extends IInterface {
    void onCameraMoveStarted(zzad f) throws RemoteException;
    void onCameraMoveCanceled(zzad f) throws RemoteException;
    void onCameraIdle(zzad f) throws RemoteException;
}
