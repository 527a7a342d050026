/*
 * Declares one callback taking a LatLng, which LocationListenerStub calls as onLocationChanged
 * when transaction code 1 arrives.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface LocationListener extends IInterface { void onLocationChanged(LatLng loc) throws RemoteException; }
