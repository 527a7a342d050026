/*
 * Builds camera updates by passing each request to one process-wide CameraUpdateFactoryDelegate
 * and wrapping the returned binder in a CameraUpdateWrapper. setDelegate must run before any
 * factory method, because every factory method goes through getDelegate, which rejects a null
 * delegate. Object arguments are null-checked before the remote call. A RemoteException from the
 * delegate is rethrown as the unchecked RuntimeRemoteException, so callers never handle a checked
 * exception.
 */
package app.map;

import android.graphics.Point;
import android.os.RemoteException;

import app.client2.Preconditions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import app.maps.remote.CameraUpdateFactoryDelegate;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class CameraUpdateFactory {
	/**
	 * Shared by every factory method. It stays null until setDelegate runs, so it must be set once
	 * before any camera update is built.
	 */
	public static CameraUpdateFactoryDelegate delegate;

	public static CameraUpdateWrapper newCameraPosition(CameraPosition position){
        // The argument is checked before the delegate is touched, so a null position fails even
        // when no delegate has been set.
        Preconditions.checkNotNull(position,dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xyz{"));
		try{
        return new CameraUpdateWrapper(getDelegate().newCameraPosition(position));
		}catch (RemoteException e){
			throw new RuntimeRemoteException(e);
		}
	}
	public static CameraUpdateWrapper newLatLng(LatLng latLng){
		Preconditions.checkNotNull(latLng,dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xyzt"));
		try{
			return new CameraUpdateWrapper(getDelegate().newLatLng(latLng));
		}catch (RemoteException e){
            throw new RuntimeRemoteException(e);
		}
	}
	public static CameraUpdateWrapper newLatLngBounds(LatLngBounds bounds,int padding) {
		Preconditions.checkNotNull(bounds,dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xyzu"));
        try{
        // padding is passed to the delegate unchanged; this method checks no range.
        return new CameraUpdateWrapper(getDelegate().newLatLngBounds(bounds
			,padding));
		}catch (RemoteException e){
        throw new RuntimeRemoteException(e);
		}
    }
	public static CameraUpdateWrapper newLatLngZoom(LatLng latLng,float zoom){
		Preconditions.checkNotNull(latLng,dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xyzt"));
		try {
			return new CameraUpdateWrapper(getDelegate().newLatLngZoom(latLng
				,zoom));
		}catch (RemoteException e){
		throw new RuntimeRemoteException(e);
		}
	}
	/**
	 * Plain float arguments need no null check, so only a missing delegate or a remote failure can
	 * make this throw.
	 */
	public static CameraUpdateWrapper scrollBy(float x,float y){
		try{
        return new CameraUpdateWrapper(getDelegate().scrollBy(x,
			y));
		}catch (RemoteException e){
        throw new RuntimeRemoteException(e);
		}
	}
	public static CameraUpdateWrapper zoomBy(float amount){
		try{
        return new CameraUpdateWrapper(getDelegate().zoomBy
			(amount));
		}catch (RemoteException e){
        throw new RuntimeRemoteException(e);
	}}
	public static CameraUpdateWrapper zoomByWithFocus(float amount,Point focus){
        Preconditions.checkNotNull(focus
			,dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xy{|"));
		try {
		// The Point is split into its integer x and y, so the delegate gets screen pixel values
		// rather than the Point itself; a focus of (120, 300) arrives as 120 and 300.
		return new CameraUpdateWrapper(getDelegate().zoomByAtFocus(amount
			,focus.x,focus.y));
		}catch (RemoteException e){
			throw new RuntimeRemoteException(e) ;
		}
	}
	public static CameraUpdateWrapper zoomIn(){
		try{
			return new CameraUpdateWrapper(getDelegate().zoomIn());
		}catch (RemoteException e){
        throw new RuntimeRemoteException(e);
		}
	}
	public static CameraUpdateWrapper zoomOut() {
		try{
        return new CameraUpdateWrapper(getDelegate().zoomOut());
		}catch (RemoteException e){
        throw new RuntimeRemoteException(e);
	}}
	public static CameraUpdateWrapper zoomTo(float zoom){
		try{
        return new CameraUpdateWrapper(getDelegate().zoomTo(zoom
					));
		}catch (RemoteException e){
		throw new RuntimeRemoteException(e);
		}}
	/**
	 * A null delegate is rejected here. A later call replaces the earlier delegate for all
	 * callers.
	 */
	public static void setDelegate(CameraUpdateFactoryDelegate delegate){
        CameraUpdateFactory.delegate=Preconditions.checkNotNull(delegate);}
	
	public static CameraUpdateFactoryDelegate getDelegate(){
        // Called at the start of every factory method. It fails with the message when setDelegate
        // has not run yet.
        return Preconditions.checkNotNull(delegate,dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xy{}"));}
}
