/*
 * Turns transaction code 1 into an onReady call without reading any arguments, then writes only
 * the no-exception header; any other code returns false and is left unhandled.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class ReadyCallbackStub extends com.google.android.gms.internal.maps.zzb implements ReadyCallback {
    public ReadyCallbackStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzt|")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) { onReady(); reply.writeNoException(); return true; }
        return false;
    }
}
