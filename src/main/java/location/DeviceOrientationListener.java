/*
 * Binder interface with one callback that receives each new DeviceOrientation and may throw
 * RemoteException.
 */
package location;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface DeviceOrientationListener extends IInterface
{
    void onOrientationChanged(DeviceOrientation deviceOrientation) throws RemoteException;
}
