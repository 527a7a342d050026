/*
 * Declares the remote map controller. It adds shapes and overlays from option objects and returns
 * a handle for each one. It also reads and sets the camera, zoom limits, layers, padding and map
 * type, and registers callback interfaces for camera, click, marker and location events. Camera
 * moves take a DynamicBinder, the type that CameraUpdateFactoryDelegate methods produce.
 * Projection and UI settings are fetched as further delegates. Every method can throw
 * RemoteException.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import app.maps.TileOverlayOptions;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.internal.maps.zzau;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.LatLngBounds;

public abstract interface GoogleMapDelegate
  extends IInterface
{
  /**
   * Each add method takes one options object and returns its own handle type; implementations and
   * callers must match the declared parameter and return types exactly.
   */
  public abstract zzah addMarker(MarkerOptions paramMarkerOptions)
    throws RemoteException;
  
  public abstract zzam addPolyline(PolygonOptions paramPolygonOptions)
    throws RemoteException;
  
  public abstract zzap addPolygon(PolylineOptions paramPolylineOptions)
    throws RemoteException;
  
  public abstract zzau addGroundOverlay(TileOverlayOptions paramTileOverlayOptions)
    throws RemoteException;
  
  public abstract zzl addTileOverlay(CircleOptions paramCircleOptions)
    throws RemoteException;
  
  /**
   * setMapStyle and setIndoorEnabled return a boolean result, unlike the other setters, which
   * return nothing.
   */
  public abstract boolean setMapStyle(MapStyleOptions paramMapStyleOptions)
    throws RemoteException;
  
  public abstract CameraPosition getCameraPosition()
    throws RemoteException;
  
  public abstract float getMaxZoomLevel()
    throws RemoteException;
  
  public abstract float getMinZoomLevel()
    throws RemoteException;
  
  /**
   * getProjection and getUiSettings return further delegates rather than values, so each later
   * query on them is another remote call.
   */
  public abstract ProjectionDelegate getProjection()
    throws RemoteException;
  
  public abstract UiSettingsDelegate getUiSettings()
    throws RemoteException;
  
  public abstract boolean isBuildingsEnabled()
    throws RemoteException;
  
  public abstract boolean isTrafficEnabled()
    throws RemoteException;
  
  /**
   * Takes the opaque handle built by CameraUpdateFactoryDelegate, so the caller never reads the
   * update it passes along.
   */
  public abstract void moveCamera(DynamicBinder paramDynamicBinder)
    throws RemoteException;
  
  public abstract void resetMinMaxZoomPreference()
    throws RemoteException;
  
  public abstract void setBuildingsEnabled(boolean paramBoolean)
    throws RemoteException;
  
  /**
   * The adapter goes together with a separate DynamicBinder handle in the same call.
   */
  public abstract void setInfoWindowAdapter(InfoWindowAdapter paramInfoWindowAdapter, DynamicBinder paramDynamicBinder)
    throws RemoteException;
  
  public abstract boolean setIndoorEnabled(boolean paramBoolean)
    throws RemoteException;
  
  public abstract void setLatLngBoundsForCameraTarget(LatLngBounds paramLatLngBounds)
    throws RemoteException;
  
  public abstract void setLocationSource(DynamicBinder paramDynamicBinder)
    throws RemoteException;
  
  public abstract void setMapType(int paramInt)
    throws RemoteException;
  
  /**
   * The minimum and maximum zoom preferences are set one bound at a time as floats;
   * resetMinMaxZoomPreference takes no arguments.
   */
  public abstract void setMaxZoomPreference(float paramFloat)
    throws RemoteException;
  
  public abstract void setMinZoomPreference(float paramFloat)
    throws RemoteException;
  
  public abstract void setMyLocationEnabled(boolean paramBoolean)
    throws RemoteException;
  
  /**
   * Each listener setter takes one callback interface from this package; the declared parameter
   * type decides which callback object has to be passed.
   */
  public abstract void setOnCameraChangeListener(CameraMoveListener paramCameraMoveListener)
    throws RemoteException;
  
  public abstract void setOnCameraIdleListener(ReadyCallback paramReadyCallback)
    throws RemoteException;
  
  public abstract void setOnCameraMoveListener(LocationCallback paramLocationCallback)
    throws RemoteException;
  
  public abstract void setOnInfoWindowClickListener(InfoWindowClickListener paramInfoWindowClickListener)
    throws RemoteException;
  
  public abstract void setOnMapClickListener(MarkerCallback paramMarkerCallback)
    throws RemoteException;
  
  public abstract void setOnMapLoadedCallback(MapLoadedCallback paramMapLoadedCallback)
    throws RemoteException;
  
  public abstract void setOnMapLongClickListener(ClearCallback paramClearCallback)
    throws RemoteException;
  
  public abstract void setOnMarkerClickListener(CameraChangeListener paramCameraChangeListener)
    throws RemoteException;
  
  public abstract void setOnMarkerDragListener(ProjectionListener paramProjectionListener)
    throws RemoteException;
  
  public abstract void setOnMyLocationButtonClickListener(LocationListener paramLocationListener)
    throws RemoteException;
  
  public abstract void setOnPoiClickListener(ZoomCallback paramZoomCallback)
    throws RemoteException;
  
  /**
   * All four ints go in one call, so a change to any one of them resends all four.
   */
  public abstract void setPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    throws RemoteException;
  
  public abstract void setTrafficEnabled(boolean paramBoolean)
    throws RemoteException;
}
