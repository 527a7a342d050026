/*
 * Dispatches incoming binder transactions: code 1 wraps the binder the caller sent with zzag.zzb
 * and passes it to onCameraChange, which subclasses supply, while any other code returns false.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzc;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class CameraChangeListenerStub extends com.google.android.gms.internal.maps.zzb implements CameraChangeListener {
    public CameraChangeListenerStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzu~")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only the no-exception header is written after the callback, so the caller gets no result
        // back.
        if (code == 1) { zzah delegate = zzag.zzb(data.readStrongBinder()); zzc.zzd(data); onCameraChange(delegate); reply.writeNoException(); return true; }
        return false;
    }
}
