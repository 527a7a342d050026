/*
 * Holds the non-null binder of one camera update, so it can be handed on to whatever applies it to
 * the map.
 */
package app.map;

import app.lifecycle.DynamicBinder;
import app.client2.Preconditions;

public final class CameraUpdateWrapper{
	public final DynamicBinder cameraUpdate;
	public CameraUpdateWrapper(DynamicBinder cameraUpdate){
		this.cameraUpdate=Preconditions.checkNotNull(cameraUpdate);
}
	public final DynamicBinder getCameraUpdate(){
		return cameraUpdate;
}}
