/*
 * Dispatches transaction code 1 to onZoomChange with an int read straight from the data parcel
 * before zzc.zzd is called; other codes return false and nothing is written to the reply.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class ZoomCallbackStub extends com.google.android.gms.internal.maps.zzb implements ZoomCallback {
    public ZoomCallbackStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzux")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) { int zoom = data.readInt(); zzc.zzd(data); onZoomChange(zoom); reply.writeNoException(); return true; }
        return false;
    }
}
