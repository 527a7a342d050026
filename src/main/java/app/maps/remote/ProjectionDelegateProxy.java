package app.maps.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import app.maps.VisibleRegion;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

/**
 * Client-side proxy for the remote projection, under the descriptor MapDelegateProxy.getProjection
 * looks up.
 */
public final class ProjectionDelegateProxy extends com.google.android.gms.internal.maps.zza implements ProjectionDelegate {
    public ProjectionDelegateProxy(IBinder base) { super(base, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzty")); }

    @Override public final LatLng fromScreenLocation(DynamicBinder point) throws RemoteException { Parcel p = zza(); zzc.zzg(p, point); p = zzJ(1, p); LatLng r = (LatLng) zzc.zza(p, LatLng.CREATOR); p.recycle(); return r; }
    @Override public final DynamicBinder toScreenLocation(LatLng l) throws RemoteException { Parcel p = zza(); zzc.zze(p, l); p = zzJ(2, p); DynamicBinder r = DynamicBinder.Stub.asInterface(p.readStrongBinder()); p.recycle(); return r; }
    @Override public final VisibleRegion getVisibleRegion() throws RemoteException { Parcel p = zzJ(3, zza()); VisibleRegion r = (VisibleRegion) zzc.zza(p, VisibleRegion.CREATOR); p.recycle(); return r; }
}
