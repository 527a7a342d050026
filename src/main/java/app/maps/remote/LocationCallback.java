/*
 * Declares one callback that receives a LatLng; LocationCallbackStub unparcels it and calls
 * onLocationChange for code 1.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface LocationCallback extends IInterface { void onLocationChange(LatLng loc) throws RemoteException; }
