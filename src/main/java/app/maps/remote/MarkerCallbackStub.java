/*
 * Dispatches transaction code 1 to onMarkerEvent, passing the zzl that zzk.zzb builds from the
 * sent binder, the same conversion MapDelegateProxy.addTileOverlay applies to its reply; other
 * codes return false.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.internal.maps.zzl;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class MarkerCallbackStub extends com.google.android.gms.internal.maps.zzb implements MarkerCallback {
    public MarkerCallbackStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzu\u007f")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) { zzl r = zzk.zzb(data.readStrongBinder()); zzc.zzd(data); onMarkerEvent(r); reply.writeNoException(); return true; }
        return false;
    }
}
