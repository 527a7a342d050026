/*
 * Works like LocationCallbackStub under a different descriptor: transaction code 1 unparcels a
 * LatLng via LatLng.CREATOR and hands it to onLocationChanged, the reply carries only the
 * no-exception header, and other codes return false.
 */
package app.maps.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class LocationListenerStub extends com.google.android.gms.internal.maps.zzb implements LocationListener {
    public LocationListenerStub() { super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tz{|")); }
    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) { LatLng loc = (LatLng) zzc.zza(data, LatLng.CREATOR); zzc.zzd(data); onLocationChanged(loc); reply.writeNoException(); return true; }
        return false;
    }
}
