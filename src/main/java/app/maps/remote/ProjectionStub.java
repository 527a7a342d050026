/*
 * Dispatches transaction code 1 to onProjectionChange and, unlike the other stubs here, sends the
 * callback's result back to the caller.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class ProjectionStub extends com.google.android.gms.internal.maps.zzb implements ProjectionListener {
    public ProjectionStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tztu")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The boolean is written after the no-exception header, as an int where true is 1 and
        // false is 0, so the caller must read the header first.
        if (code == 1) { zzah delegate = zzag.zzb(data.readStrongBinder()); zzc.zzd(data); boolean r = onProjectionChange(delegate); reply.writeNoException(); reply.writeInt(r ? 1 : 0); return true; }
        return false;
    }
}
