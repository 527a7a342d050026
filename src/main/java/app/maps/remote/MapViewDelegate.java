/*
 * Declares the remote map view: lifecycle entry points from onCreate to onDestroy, a Bundle for
 * saving state, the view returned as a DynamicBinder handle, and getMapAsync, which delivers the
 * map through a MapReady callback instead of a return value.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;

public abstract interface MapViewDelegate
  extends IInterface
{
  public abstract DynamicBinder getView()
    throws RemoteException;
  
  public abstract void getMapAsync(MapReady paramMapReady)
    throws RemoteException;
  
  public abstract void onCreate(Bundle paramBundle)
    throws RemoteException;
  
  public abstract void onDestroy()
    throws RemoteException;
  
  public abstract void onPause()
    throws RemoteException;
  
  public abstract void onResume()
    throws RemoteException;
  
  public abstract void onSaveInstanceState(Bundle paramBundle)
    throws RemoteException;
  
  public abstract void onStart()
    throws RemoteException;
  
  public abstract void onStop()
    throws RemoteException;
}
