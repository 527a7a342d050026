/*
 * Declares the entry point into the loaded maps module: it reports an API version, accepts the
 * module context and resources, and hands out the camera update factory, map views and renderer
 * info. MapsModuleLoader first calls getApiVersion, then setRemoteContext only when that returns
 * 2, and then initializeWithVersion before it returns the creator.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.GoogleMapOptions;

public abstract interface CreatorDelegate
  extends IInterface
{
  public abstract CameraUpdateFactoryDelegate getCameraUpdateFactory()
    throws RemoteException;
  
  public abstract zzi getRendererInfo()
    throws RemoteException;
  
  public abstract void initializeMap(DynamicBinder paramDynamicBinder, int paramInt)
    throws RemoteException;
  
  public abstract void initializeWithVersion(DynamicBinder paramDynamicBinder, int paramInt)
    throws RemoteException;
  
  public abstract MapViewDelegate newMapView(DynamicBinder paramDynamicBinder, GoogleMapOptions paramGoogleMapOptions)
    throws RemoteException;
  
  public abstract void setRemoteContext(DynamicBinder paramDynamicBinder)
    throws RemoteException;
  
  public abstract int getApiVersion()
    throws RemoteException;
}
