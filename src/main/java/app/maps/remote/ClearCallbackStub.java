/*
 * Dispatches transaction code 1 to onClear, which takes no arguments, so nothing is read from the
 * data parcel; other codes return false and nothing is written to the reply.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class ClearCallbackStub extends com.google.android.gms.internal.maps.zzb implements ClearCallback {
    public ClearCallbackStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tztz")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) { onClear(); reply.writeNoException(); return true; }
        return false;
    }
}
