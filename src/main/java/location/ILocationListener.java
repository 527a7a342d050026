/*
 * Binder callback that receives each new location and a signal when a flush completes.
 */
package location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILocationListener extends IInterface {

    void onLocationChanged(Location location) throws RemoteException;

    void onFlushComplete() throws RemoteException;
}
