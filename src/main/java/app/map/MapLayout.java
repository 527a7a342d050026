/*
 * Hosts a map inside a FrameLayout and forwards each host lifecycle callback and map request to a
 * MapLayoutDelegate created in the constructor. The host must call the on* methods in lifecycle
 * order. onCreate is where the delegate builds its content; if that leaves no listener, an error
 * view is shown in this layout instead.
 */
package app.map;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.FrameLayout;

import app.client2.Preconditions;
import app.lifecycle.LifecycleDelegate;

import com.google.android.gms.maps.GoogleMapOptions;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public class MapLayout extends FrameLayout{
	public final MapLayoutDelegate delegate;

	public MapLayout(Context context,GoogleMapOptions googleMapOptions){
		super(context);
		this.delegate=new MapLayoutDelegate(this,context,googleMapOptions);
		setClickable(true);
}
	public void getMapAsync(TelemetryConfig callback){
		Preconditions.checkMainThread(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xyzy"));
		Preconditions.checkNotNull(callback,dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xyzz"));
		this.delegate.getMapAsync(callback);
	}
	public void onCreate(Bundle savedInstanceState){
		StrictMode.ThreadPolicy threadPolicy=StrictMode.getThreadPolicy();
		// All StrictMode checks are relaxed only for the create step. The old policy is restored
		// in finally, so the thread's policy is put back even if create throws.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
	try{
	    this.delegate.create(savedInstanceState);
		if(this.delegate.getListenerOrNull()==null){
			LifecycleDelegate.showErrorView(this);
		}
    }finally{
	StrictMode.setThreadPolicy(threadPolicy);}}
	public void onResume(){
	this.delegate.resume();}
	public void onDestroy(){
	this.delegate.destroy();}
	public void onPause(){this.delegate.pause();}
	public void onSaveInstanceState(Bundle outState){
		this.delegate.saveState(outState);
	}
	public void onStart(){
	this.delegate.start();}
	public void onStop(){this.delegate.stop();}
}
