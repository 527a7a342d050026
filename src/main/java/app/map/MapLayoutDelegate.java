package app.map;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.LifecycleCallback2;
import app.lifecycle.LifecycleDelegate;
import app.lifecycle.LifecycleListener;
import app.lifecycle.ObjectWrapper;
import app.maps.remote.CreatorDelegate;
import app.maps.remote.GoogleMapDelegate;
import app.maps.remote.MapBundleHelper;
import app.maps.remote.MapReadyStub;
import app.maps.remote.MapViewDelegate;
import app.maps.remote.MapsModuleLoader;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Lifecycle of a MapLayout's map: on the first lifecycle call it loads the maps module, creates
 * the remote map view and attaches it; calls made before then are queued by LifecycleDelegate.
 * When the module is not available no listener is attached.
 */
public final class MapLayoutDelegate extends LifecycleDelegate<MapLayoutDelegate.MapViewLifecycle> {
    public final ViewGroup container;
    public final Context context;
    public final GoogleMapOptions options;
    /** Map callbacks asked for before the map view exists. */
    public final List<TelemetryConfig> pendingCallbacks = new ArrayList<>();

    public MapLayoutDelegate(MapLayout container, Context context, GoogleMapOptions options) {
        this.container = container;
        this.context = context;
        this.options = options;
    }

    @Override
    public void performAction(LifecycleCallback2<MapViewLifecycle> callback) {
        if (getListenerOrNull() != null) {
            return;
        }
        try {
            CreatorDelegate creator = MapsModuleLoader.createCreator(this.context, null);
            CameraUpdateFactory.setDelegate(creator.getCameraUpdateFactory());
            app.maps.CameraUpdateFactory.setDelegate(creator.getRendererInfo());
            MapViewDelegate view = creator.newMapView(ObjectWrapper.wrap(this.context), this.options);
            if (view == null) {
                return;
            }
            callback.onReady(new MapViewLifecycle(this.container, view));
            for (TelemetryConfig pending : this.pendingCallbacks) {
                getListenerOrNull().getMapAsync(pending);
            }
            this.pendingCallbacks.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            // No map view: MapLayout shows the availability error instead.
        }
    }

    public void getMapAsync(TelemetryConfig callback) {
        if (getListenerOrNull() != null) {
            getListenerOrNull().getMapAsync(callback);
        } else {
            this.pendingCallbacks.add(callback);
        }
    }

    /** Pauses the map view, or drops a queued resume when none is attached yet. */
    public void pause() {
        if (getListenerOrNull() != null) {
            getListenerOrNull().onPause();
        } else {
            popActionsAbove(5);
        }
    }

    /** The remote map view, shown inside the container once created. */
    public static final class MapViewLifecycle implements LifecycleListener {
        public final ViewGroup container;
        public final MapViewDelegate view;

        public MapViewLifecycle(ViewGroup container, MapViewDelegate view) {
            this.container = container;
            this.view = view;
        }

        public void getMapAsync(final TelemetryConfig callback) {
            try {
                this.view.getMapAsync(new MapReadyStub() {
                    @Override
                    public void onMapReady(GoogleMapDelegate map) {
                        callback.onMapReady(map);
                    }
                });
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            try {
                Bundle state = new Bundle();
                MapBundleHelper.copyBundleEntries(savedInstanceState, state);
                this.view.onCreate(state);
                MapBundleHelper.copyBundleEntries(state, savedInstanceState);
                this.container.removeAllViews();
                this.container.addView((View) ObjectWrapper.unwrap(this.view.getView()));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            try {
                Bundle state = new Bundle();
                MapBundleHelper.copyBundleEntries(outState, state);
                this.view.onSaveInstanceState(state);
                MapBundleHelper.copyBundleEntries(state, outState);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public void onStart() {
            try {
                this.view.onStart();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public void onResume() {
            try {
                this.view.onResume();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        public void onPause() {
            try {
                this.view.onPause();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public void onStop() {
            try {
                this.view.onStop();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        @Override
        public void onDestroy() {
            try {
                this.view.onDestroy();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }
}
