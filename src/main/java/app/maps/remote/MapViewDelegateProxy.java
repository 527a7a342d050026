/*
 * Forwards a map view's lifecycle calls across a binder, one transaction code per call, and
 * fetches the view and the map from it. onCreate, onResume, onPause, onDestroy, onStart and onStop
 * use codes 2, 3, 4, 5, 12 and 13, and none of them reads a reply.
 */
package app.maps.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import com.google.android.gms.internal.maps.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class MapViewDelegateProxy extends com.google.android.gms.internal.maps.zza implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder base) { super(base, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzu|")); }
    /**
     * The view comes back as a binder that DynamicBinder.Stub.asInterface converts.
     */
    @Override public final DynamicBinder getView() throws RemoteException { Parcel p = zzJ(8, zza()); DynamicBinder r = DynamicBinder.Stub.asInterface(p.readStrongBinder()); p.recycle(); return r; }
    @Override public final void onCreate(Bundle b) throws RemoteException { Parcel p = zza(); zzc.zze(p, b); zzc(2, p); }
    @Override public final void onDestroy() throws RemoteException { zzc(5, zza()); }
    @Override public final void onPause() throws RemoteException { zzc(4, zza()); }
    @Override public final void onResume() throws RemoteException { zzc(3, zza()); }
    /**
     * The reply starts with an int flag: nonzero means a Bundle follows and is read into b in
     * place, while zero leaves b as it was passed.
     */
    @Override public final void onSaveInstanceState(Bundle b) throws RemoteException { Parcel p = zza(); zzc.zze(p, b); p = zzJ(7, p); if (p.readInt() != 0) b.readFromParcel(p); p.recycle(); }
    @Override public final void onStart() throws RemoteException { zzc(12, zza()); }
    @Override public final void onStop() throws RemoteException { zzc(13, zza()); }
    /**
     * The callback goes out as a binder under code 9, with no reply read.
     */
    @Override public final void getMapAsync(MapReady cb) throws RemoteException { Parcel p = zza(); zzc.zzg(p, cb); zzc(9, p); }
}
