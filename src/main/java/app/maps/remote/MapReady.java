/*
 * Declares the callback that MapReadyStub calls with the unwrapped map delegate.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapReady extends IInterface { void onMapReady(GoogleMapDelegate delegate) throws RemoteException; }
