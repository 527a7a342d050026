/*
 * Routes incoming binder transactions to the three CameraMoveListener callbacks by code: 1 goes to
 * onCameraIdle, 2 to onCameraMoveCanceled and 3 to onCameraMoveStarted, each reading a binder and
 * wrapping it as the delegate argument.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class CameraMoveStub extends com.google.android.gms.internal.maps.zzb implements CameraMoveListener {
    public CameraMoveStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzz{")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: { zzah delegate = zzag.zzb(data.readStrongBinder()); zzc.zzd(data); onCameraIdle(delegate); break; }
            case 2: { zzah delegate = zzag.zzb(data.readStrongBinder()); zzc.zzd(data); onCameraMoveCanceled(delegate); break; }
            case 3: { zzah delegate = zzag.zzb(data.readStrongBinder()); zzc.zzd(data); onCameraMoveStarted(delegate); break; }
            default: return false;
        }
        // Reached only from the three handled cases; an unknown code leaves through the default
        // branch before any reply is written.
        reply.writeNoException(); return true;
    }
}
