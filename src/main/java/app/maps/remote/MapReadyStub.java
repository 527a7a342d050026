/*
 * Handles transaction code 1 by turning the sent binder into a GoogleMapDelegate and calling
 * onMapReady with it, then writing only the no-exception header; other codes return false.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class MapReadyStub extends com.google.android.gms.internal.maps.zzb implements MapReady {
    public MapReadyStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tz{\u007f")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) { IBinder b = data.readStrongBinder(); GoogleMapDelegate d;
            // A null binder yields a null delegate; a local object that already implements
            // GoogleMapDelegate is used directly, otherwise a MapDelegateProxy wraps the binder.
            if (b == null) d = null; else { IInterface i = b.queryLocalInterface(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tz{}"));
                d = i instanceof GoogleMapDelegate ? (GoogleMapDelegate) i : new MapDelegateProxy(b); }
            zzc.zzd(data); onMapReady(d); reply.writeNoException(); return true; }
        return false;
    }
}
