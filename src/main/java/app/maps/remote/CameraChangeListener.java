package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzah;

/**
 * Told about a marker of the map, as CameraChangeListenerStub hands it on under code 1.
 */
public interface CameraChangeListener extends IInterface {
    void onCameraChange(zzah delegate) throws RemoteException;
}
