/*
 * Declares the remote factory for camera updates. Each method returns its update as an opaque
 * DynamicBinder handle rather than as a typed object, so the caller can pass it on without reading
 * it. The factory comes from CreatorDelegate.getCameraUpdateFactory. Its handles match the
 * DynamicBinder parameter of GoogleMapDelegate.moveCamera. Every method can throw RemoteException,
 * so any call can fail across the process boundary.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract interface CameraUpdateFactoryDelegate
  extends IInterface
{
  public abstract DynamicBinder newCameraPosition(CameraPosition paramCameraPosition)
    throws RemoteException;
  
  public abstract DynamicBinder newLatLng(LatLng paramLatLng)
    throws RemoteException;
  
  public abstract DynamicBinder newLatLngBounds(LatLngBounds paramLatLngBounds, int paramInt)
    throws RemoteException;
  
  public abstract DynamicBinder newLatLngZoom(LatLng paramLatLng, float paramFloat)
    throws RemoteException;
  
  public abstract DynamicBinder scrollBy(float paramFloat1, float paramFloat2)
    throws RemoteException;
  
  public abstract DynamicBinder zoomBy(float paramFloat)
    throws RemoteException;
  
  public abstract DynamicBinder zoomByAtFocus(float paramFloat, int paramInt1, int paramInt2)
    throws RemoteException;
  
  public abstract DynamicBinder zoomIn()
    throws RemoteException;
  
  public abstract DynamicBinder zoomOut()
    throws RemoteException;
  
  public abstract DynamicBinder zoomTo(float paramFloat)
    throws RemoteException;
}
