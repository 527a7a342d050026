/*
 * Sends map calls across a binder as numbered transactions. Each method gets a request parcel from
 * zza(), writes its arguments in order (listeners and binders through zzc.zzg, parcelable options
 * through zzc.zze, primitives directly) and then sends it under its code. Calls that return a
 * value go through zzJ, whose reply parcel is read and then recycled here; the others go through
 * zzc and read nothing back. Each code and argument order must match what the receiving side
 * reads, so neither can be changed on this side alone.
 */
package app.maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.DynamicBinder;
import app.maps.TileOverlayOptions;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.internal.maps.zzat;
import com.google.android.gms.internal.maps.zzau;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class MapDelegateProxy extends com.google.android.gms.internal.maps.zza implements GoogleMapDelegate {
    /**
     * base is the binder every transaction goes to; the descriptor passed to the superclass is the
     * same argument MapReadyStub gives queryLocalInterface before falling back to a new
     * MapDelegateProxy.
     */
    public MapDelegateProxy(IBinder base) { super(base, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tz{}")); }

    /**
     * Listener setters like this one write a single binder with zzc.zzg and send it under their
     * own code, here 31, without reading a reply.
     */
    @Override public final void setOnCameraChangeListener(CameraMoveListener l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(31, p); }
    @Override public final void setOnMapClickListener(MarkerCallback l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(89, p); }
    /**
     * Two binders are written, the adapter first and then f, so the receiving side must read them
     * in that order under code 38.
     */
    @Override public final void setInfoWindowAdapter(InfoWindowAdapter a, DynamicBinder f) throws RemoteException { Parcel p = zza(); zzc.zzg(p, a); zzc.zzg(p, f); zzc(38, p); }
    /**
     * Code 35 returns a binder in the reply, rebuilt into a zzl by zzk.zzb before the reply is
     * recycled.
     */
    @Override public final zzl addTileOverlay(CircleOptions o) throws RemoteException { Parcel p = zza(); zzc.zze(p, o); p = zzJ(35, p); zzl r = zzk.zzb(p.readStrongBinder()); p.recycle(); return r; }
    /**
     * The result of code 91 is read from the reply with zzc.zzh.
     */
    @Override public final boolean setMapStyle(MapStyleOptions o) throws RemoteException { Parcel p = zza(); zzc.zze(p, o); p = zzJ(91, p); boolean r = zzc.zzh(p); p.recycle(); return r; }
    @Override public final void setOnMarkerClickListener(CameraChangeListener l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(32, p); }
    @Override public final void setLocationSource(DynamicBinder s) throws RemoteException { Parcel p = zza(); zzc.zzg(p, s); zzc(4, p); }
    /**
     * Only the bare request from zza() is sent; code 1's reply holds a CameraPosition rebuilt
     * through its CREATOR.
     */
    @Override public final CameraPosition getCameraPosition() throws RemoteException { Parcel p = zzJ(1, zza()); CameraPosition r = (CameraPosition) zzc.zza(p, CameraPosition.CREATOR); p.recycle(); return r; }
    /**
     * Codes 2 and 3 return the zoom bounds as raw floats read straight from the reply.
     */
    @Override public final float getMaxZoomLevel() throws RemoteException { Parcel p = zzJ(2, zza()); float r = p.readFloat(); p.recycle(); return r; }
    @Override public final float getMinZoomLevel() throws RemoteException { Parcel p = zzJ(3, zza()); float r = p.readFloat(); p.recycle(); return r; }
    /**
     * A null binder gives null, a binder whose local interface already is a ProjectionDelegate is
     * used directly without a proxy, and any other binder is wrapped in a ProjectionDelegateProxy;
     * the reply is recycled only after the binder has been read from it.
     */
    @Override public final ProjectionDelegate getProjection() throws RemoteException {
        Parcel p = zzJ(26, zza()); IBinder b = p.readStrongBinder(); ProjectionDelegate r;
        if (b == null) r = null; else { IInterface i = b.queryLocalInterface(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzty"));
            r = i instanceof ProjectionDelegate ? (ProjectionDelegate) i : new ProjectionDelegateProxy(b); }
        p.recycle(); return r;
    }
    /**
     * Same unwrapping as getProjection, with code 25, a UiSettingsDelegate check and
     * UiSettingsDelegateProxy as the fallback.
     */
    @Override public final UiSettingsDelegate getUiSettings() throws RemoteException {
        Parcel p = zzJ(25, zza()); IBinder b = p.readStrongBinder(); UiSettingsDelegate r;
        if (b == null) r = null; else { IInterface i = b.queryLocalInterface(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tzt{"));
            r = i instanceof UiSettingsDelegate ? (UiSettingsDelegate) i : new UiSettingsDelegateProxy(b); }
        p.recycle(); return r;
    }
    /**
     * The building and traffic getters use codes 40 and 17, while the matching setters further
     * down use 41 and 18.
     */
    @Override public final boolean isBuildingsEnabled() throws RemoteException { Parcel p = zzJ(40, zza()); boolean r = zzc.zzh(p); p.recycle(); return r; }
    @Override public final boolean isTrafficEnabled() throws RemoteException { Parcel p = zzJ(17, zza()); boolean r = zzc.zzh(p); p.recycle(); return r; }
    /**
     * Code 10 adds a polygon and code 9 a polyline: the option types follow the codes and the
     * delegates returned, under the method names the interface gives.
     */
    @Override public final zzam addPolyline(PolygonOptions o) throws RemoteException { Parcel p = zza(); zzc.zze(p, o); p = zzJ(10, p); zzam r = zzal.zzb(p.readStrongBinder()); p.recycle(); return r; }
    @Override public final zzap addPolygon(PolylineOptions o) throws RemoteException { Parcel p = zza(); zzc.zze(p, o); p = zzJ(9, p); zzap r = zzao.zzb(p.readStrongBinder()); p.recycle(); return r; }
    @Override public final void setOnMapLongClickListener(ClearCallback l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(97, p); }
    @Override public final void setOnCameraIdleListener(ReadyCallback l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(99, p); }
    @Override public final void setOnInfoWindowClickListener(InfoWindowClickListener l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(87, p); }
    @Override public final void setOnMarkerDragListener(ProjectionListener l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(30, p); }
    /**
     * The bounds go out as a parcelable through zzc.zze under code 95, and no reply is read.
     */
    @Override public final void setLatLngBoundsForCameraTarget(LatLngBounds b) throws RemoteException { Parcel p = zza(); zzc.zze(p, b); zzc(95, p); }
    @Override public final void setOnMyLocationButtonClickListener(LocationListener l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(29, p); }
    /**
     * Sends only the request from zza(), with no arguments, under code 94.
     */
    @Override public final void resetMinMaxZoomPreference() throws RemoteException { zzc(94, zza()); }
    /**
     * Booleans cross as ints, true as 1 and false as 0, so setBuildingsEnabled(true) sends the int
     * 1 under code 41.
     */
    @Override public final void setBuildingsEnabled(boolean e) throws RemoteException { Parcel p = zza(); p.writeInt(e ? 1 : 0); zzc(41, p); }
    /**
     * Unlike the other boolean setters, this one waits for the reply to code 20 and returns the
     * boolean the remote side reports.
     */
    @Override public final boolean setIndoorEnabled(boolean e) throws RemoteException { Parcel p = zza(); p.writeInt(e ? 1 : 0); p = zzJ(20, p); boolean r = zzc.zzh(p); p.recycle(); return r; }
    @Override public final void setMapType(int m) throws RemoteException { Parcel p = zza(); p.writeInt(m); zzc(16, p); }
    /**
     * The max and min zoom preferences travel as floats under codes 93 and 92.
     */
    @Override public final void setMaxZoomPreference(float m) throws RemoteException { Parcel p = zza(); p.writeFloat(m); zzc(93, p); }
    @Override public final void setMinZoomPreference(float m) throws RemoteException { Parcel p = zza(); p.writeFloat(m); zzc(92, p); }
    @Override public final void setMyLocationEnabled(boolean e) throws RemoteException { Parcel p = zza(); p.writeInt(e ? 1 : 0); zzc(22, p); }
    /**
     * The four ints are written in argument order, so setPadding(0, 10, 0, 20) sends 0, 10, 0, 20
     * under code 39, and the remote side reads them by position.
     */
    @Override public final void setPadding(int a, int b, int c, int d) throws RemoteException { Parcel p = zza(); p.writeInt(a); p.writeInt(b); p.writeInt(c); p.writeInt(d); zzc(39, p); }
    @Override public final void setTrafficEnabled(boolean e) throws RemoteException { Parcel p = zza(); p.writeInt(e ? 1 : 0); zzc(18, p); }
    @Override public final void setOnCameraMoveListener(LocationCallback l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(28, p); }
    @Override public final void setOnPoiClickListener(ZoomCallback l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(96, p); }
    /**
     * Code 11 returns a binder turned into a zzah by zzag.zzb, the same conversion the camera and
     * projection stubs apply to their incoming binders.
     */
    @Override public final zzah addMarker(MarkerOptions o) throws RemoteException { Parcel p = zza(); zzc.zze(p, o); p = zzJ(11, p); zzah r = zzag.zzb(p.readStrongBinder()); p.recycle(); return r; }
    /**
     * Code 13 sends the options through zzc.zze and turns the reply binder into a zzau with
     * zzat.zzb.
     */
    @Override public final zzau addGroundOverlay(TileOverlayOptions o) throws RemoteException { Parcel p = zza(); zzc.zze(p, o); p = zzJ(13, p); zzau r = zzat.zzb(p.readStrongBinder()); p.recycle(); return r; }
    /**
     * The camera update is a DynamicBinder, so it is written as a binder reference with zzc.zzg
     * under code 5 rather than as a parcelable.
     */
    @Override public final void moveCamera(DynamicBinder u) throws RemoteException { Parcel p = zza(); zzc.zzg(p, u); zzc(5, p); }
    @Override public final void setOnMapLoadedCallback(MapLoadedCallback l) throws RemoteException { Parcel p = zza(); zzc.zzg(p, l); zzc(85, p); }
}
