/*
 * Implements CreatorDelegate on top of an IBinder. Each call writes its arguments in order into a
 * Parcel from zza() and sends it with a fixed numeric code. Calls that return a value go through
 * zzJ, read the reply Parcel and then recycle it; void calls go through zzc and read nothing back.
 * Binders in a reply are turned back into delegate interfaces, with the local object used when the
 * binder lives in this process and a proxy used otherwise.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.GoogleMapOptions;
import com.telnenor.security.StringDecoder;

public final class CreatorDelegateProxy
  extends zza
  implements CreatorDelegate
{
  public CreatorDelegateProxy(IBinder paramIBinder)
  {
    // The descriptor passed to the base class is the same string
    // MapsModuleLoader.instantiateCreator queries before it falls back to building this proxy.
    super(paramIBinder, StringDecoder.decode("tzz\u007f"));
  }
  
  @Override
  public final CameraUpdateFactoryDelegate getCameraUpdateFactory()
    throws RemoteException
  {
    Parcel localParcel2 = zza();
    // Code 4 selects this call, and the reply holds a single strong binder, which may be null.
    Parcel localParcel1 = zzJ(4, localParcel2);
    IBinder localIBinder = localParcel1.readStrongBinder();
    CameraUpdateFactoryDelegate localCameraUpdateFactoryDelegate;
    // A null binder gives a null factory, not an exception, so callers must check the result.
    if (localIBinder == null)
    {
      localCameraUpdateFactoryDelegate = null;
    }
    else
    {
      // queryLocalInterface returns the implementation itself when the binder is local; only a
      // remote binder is wrapped in CameraUpdateFactoryDelegateProxy.
      IInterface localIInterface = localIBinder.queryLocalInterface(StringDecoder.decode("tzzu"));
      if ((localIInterface instanceof CameraUpdateFactoryDelegate)) {
        localCameraUpdateFactoryDelegate = (CameraUpdateFactoryDelegate)localIInterface;
      } else {
        localCameraUpdateFactoryDelegate = new CameraUpdateFactoryDelegateProxy(localIBinder);
      }
    }
    localParcel1.recycle();
    return localCameraUpdateFactoryDelegate;
  }
  
  @Override
  public final int getApiVersion()
    throws RemoteException
  {
    Parcel localParcel = zza();
    localParcel = zzJ(9, localParcel);
    int j = localParcel.readInt();
    localParcel.recycle();
    return j;
  }
  
  @Override
  public final zzi getRendererInfo()
    throws RemoteException
  {
    Parcel localParcel = zza();
    localParcel = zzJ(5, localParcel);
    // The binder is converted by zzh.zzb before the reply is recycled, so it is read while the
    // parcel is still valid.
    zzi localZzi = zzh.zzb(localParcel.readStrongBinder());
    localParcel.recycle();
    return localZzi;
  }
  
  @Override
  public final void initializeMap(DynamicBinder paramDynamicBinder, int paramInt)
    throws RemoteException
  {
    Parcel localParcel = zza();
    // Parcel fields are positional, so the handle has to be written before the int; swapping the
    // writes would hand each value to the other parameter.
    zzc.zzg(localParcel, paramDynamicBinder);
    localParcel.writeInt(paramInt);
    zzc(10, localParcel);
  }
  
  @Override
  public final void initializeWithVersion(DynamicBinder paramDynamicBinder, int paramInt)
    throws RemoteException
  {
    Parcel localParcel = zza();
    zzc.zzg(localParcel, paramDynamicBinder);
    localParcel.writeInt(paramInt);
    // Uses the same layout as initializeMap, a handle followed by an int, but sends code 6 instead
    // of 10.
    zzc(6, localParcel);
  }
  
  @Override
  public final MapViewDelegate newMapView(DynamicBinder paramDynamicBinder, GoogleMapOptions paramGoogleMapOptions)
    throws RemoteException
  {
    Parcel localParcel2 = zza();
    zzc.zzg(localParcel2, paramDynamicBinder);
    // The options follow the handle. The reply's binder is resolved the same way as in
    // getCameraUpdateFactory, so a null binder also yields null here.
    zzc.zze(localParcel2, paramGoogleMapOptions);
    Parcel localParcel1 = zzJ(3, localParcel2);
    IBinder localIBinder = localParcel1.readStrongBinder();
    MapViewDelegate localMapViewDelegate;
    if (localIBinder == null)
    {
      localMapViewDelegate = null;
    }
    else
    {
      IInterface localIInterface = localIBinder.queryLocalInterface(StringDecoder.decode("tzu|"));
      if ((localIInterface instanceof MapViewDelegate)) {
        localMapViewDelegate = (MapViewDelegate)localIInterface;
      } else {
        localMapViewDelegate = new MapViewDelegateProxy(localIBinder);
      }
    }
    localParcel1.recycle();
    return localMapViewDelegate;
  }
  
  @Override
  public final void setRemoteContext(DynamicBinder paramDynamicBinder)
    throws RemoteException
  {
    Parcel localParcel = zza();
    zzc.zzg(localParcel, paramDynamicBinder);
    zzc(11, localParcel);
  }
}
