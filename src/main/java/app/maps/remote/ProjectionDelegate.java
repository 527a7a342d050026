/*
 * Declares conversions between map coordinates and screen positions. LatLng values pass directly,
 * while screen positions travel as opaque DynamicBinder handles in both directions;
 * getVisibleRegion returns a VisibleRegion.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import app.maps.VisibleRegion;
import com.google.android.gms.maps.model.LatLng;

public abstract interface ProjectionDelegate
  extends IInterface
{
  public abstract LatLng fromScreenLocation(DynamicBinder paramDynamicBinder)
    throws RemoteException;
  
  public abstract VisibleRegion getVisibleRegion()
    throws RemoteException;
  
  public abstract DynamicBinder toScreenLocation(LatLng paramLatLng)
    throws RemoteException;
}
