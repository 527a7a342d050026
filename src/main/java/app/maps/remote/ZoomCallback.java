/*
 * Declares one callback taking an int, which ZoomCallbackStub reads from the parcel.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface ZoomCallback extends IInterface { void onZoomChange(int zoom) throws RemoteException; }
