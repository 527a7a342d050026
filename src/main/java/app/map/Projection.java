/*
 * Both conversions null-check their argument before the remote call. Screen points cross to the
 * delegate wrapped in ObjectWrapper, while coordinates and visible regions are passed and returned
 * directly.
 */
package app.map;

import android.graphics.Point;
import android.os.RemoteException;

import app.lifecycle.ObjectWrapper;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import app.maps.VisibleRegion;
import app.maps.remote.ProjectionDelegate;

import com.google.android.gms.maps.model.LatLng;
import app.client2.Preconditions;

/**
 * Converts between screen points and coordinates through a remote delegate. Remote failures
 * surface as RuntimeRemoteException.
 */
public final class Projection{
	public final ProjectionDelegate delegate;

	/**
	 * The delegate is stored without a check, so a null one fails only at the first conversion
	 * call.
	 */
	public Projection(ProjectionDelegate delegate){
	this.delegate=delegate;}

	public LatLng fromScreenLocation(Point point){
		LatLng latLng;
		Preconditions.checkNotNull(point);
		try{latLng=delegate.fromScreenLocation(ObjectWrapper.wrap(point));
		}catch(RemoteException e){throw new RuntimeRemoteException(e);}
		return latLng;
	}
	public VisibleRegion getVisibleRegion(){
		try{
		return delegate.getVisibleRegion();
		}catch (RemoteException e){
		throw new RuntimeRemoteException(e);
	}}
	public Point toScreenLocation(LatLng location){
	Point point;
		Preconditions.checkNotNull(location);
		// The unwrapped result is cast to Point, so the delegate must return a wrapped Point or
		// the cast throws.
		try{point=(Point)ObjectWrapper.unwrap(delegate.toScreenLocation(location));
		
		}catch (RemoteException e){throw new RuntimeRemoteException(e);}
		return point;
}}
