package app.maps.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.telnenor.security.StringDecoder;

/**
 * Client-side proxy for the remote camera-update factory, under the descriptor
 * CreatorDelegateProxy.getCameraUpdateFactory looks up. Each call returns the update's handle.
 */
public final class CameraUpdateFactoryDelegateProxy extends com.google.android.gms.internal.maps.zza implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder base) { super(base, StringDecoder.decode("tzzu")); }

    private DynamicBinder call(int code, Parcel p) throws RemoteException { p = zzJ(code, p); DynamicBinder r = DynamicBinder.Stub.asInterface(p.readStrongBinder()); p.recycle(); return r; }

    @Override public final DynamicBinder zoomIn() throws RemoteException { return call(1, zza()); }
    @Override public final DynamicBinder zoomOut() throws RemoteException { return call(2, zza()); }
    @Override public final DynamicBinder scrollBy(float x, float y) throws RemoteException { Parcel p = zza(); p.writeFloat(x); p.writeFloat(y); return call(3, p); }
    @Override public final DynamicBinder zoomTo(float z) throws RemoteException { Parcel p = zza(); p.writeFloat(z); return call(4, p); }
    @Override public final DynamicBinder zoomBy(float a) throws RemoteException { Parcel p = zza(); p.writeFloat(a); return call(5, p); }
    @Override public final DynamicBinder zoomByAtFocus(float a, int x, int y) throws RemoteException { Parcel p = zza(); p.writeFloat(a); p.writeInt(x); p.writeInt(y); return call(6, p); }
    @Override public final DynamicBinder newCameraPosition(CameraPosition c) throws RemoteException { Parcel p = zza(); zzc.zze(p, c); return call(7, p); }
    @Override public final DynamicBinder newLatLng(LatLng l) throws RemoteException { Parcel p = zza(); zzc.zze(p, l); return call(8, p); }
    @Override public final DynamicBinder newLatLngZoom(LatLng l, float z) throws RemoteException { Parcel p = zza(); zzc.zze(p, l); p.writeFloat(z); return call(9, p); }
    @Override public final DynamicBinder newLatLngBounds(LatLngBounds b, int padding) throws RemoteException { Parcel p = zza(); zzc.zze(p, b); p.writeInt(padding); return call(10, p); }
}
