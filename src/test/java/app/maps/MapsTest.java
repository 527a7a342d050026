package app.maps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzh;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.telnenor.security.StringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.ObjectWrapper;
import app.map.CameraUpdateWrapper;
import app.map.MapLayout;
import app.map.Projection;
import app.maps.remote.CameraMoveStub;
import app.maps.remote.CameraUpdateFactoryDelegateProxy;
import app.maps.remote.CreatorDelegateProxy;
import app.maps.remote.GoogleMapDelegate;
import app.maps.remote.LocationCallbackStub;
import app.maps.remote.MapDelegateProxy;
import app.maps.remote.MapsModuleLoader;
import app.maps.remote.ProjectionDelegateProxy;
import app.maps.remote.ZoomCallbackStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapsTest {
    interface Answer {
        void answer(int code, Parcel data, Parcel reply) throws RemoteException;
    }

    /** Plays the maps module's side of one binder: records each call's code and answers it. */
    static final class FakeBinder extends Binder {
        final String descriptor;
        final Answer answer;
        final List<Integer> codes = new ArrayList<>();

        FakeBinder(String descriptor, Answer answer) {
            this.descriptor = descriptor;
            this.answer = answer;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(this.descriptor);
            this.codes.add(code);
            reply.writeNoException();
            this.answer.answer(code, data, reply);
            return true;
        }
    }

    static FakeBinder replying(String descriptor, Object value) {
        return new FakeBinder(descriptor, (code, data, reply) -> reply.writeStrongBinder(ObjectWrapper.wrap(value).asBinder()));
    }

    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MapsModuleLoader.creator = null;
        MapsModuleLoader.remoteContext = null;
        CameraUpdateFactory.delegate = null;
        app.map.CameraUpdateFactory.delegate = null;
    }

    @Test
    public void loadingTheMapsModuleStopsWhereTheServicesAreMissing() {
        try {
            MapsModuleLoader.createCreator(this.context, null);
            fail();
        } catch (GooglePlayServicesNotAvailableException e) {
            assertTrue(e.errorCode != 0);
        }
    }

    @Test
    public void initializeWithVersionSendsTheVersionItIsGiven() throws Exception {
        String descriptor = StringDecoder.decode("tzz\u007f");
        int[] sent = new int[1];
        FakeBinder module = new FakeBinder(descriptor, (code, data, reply) -> {
            data.readStrongBinder();
            sent[0] = data.readInt();
        });
        new CreatorDelegateProxy(module).initializeWithVersion(ObjectWrapper.wrap(this.context.getResources()), 19000000);
        assertEquals(List.of(6), module.codes);
        assertEquals(19000000, sent[0]);
    }

    @Test
    public void aMapLayoutShowsTheModulesViewForwardsItsLifecycleAndHandsOnTheMap() throws Exception {
        View moduleView = new View(this.context);
        FakeBinder mapView = new FakeBinder(StringDecoder.decode("tzu|"), (code, data, reply) -> {
            if (code == 8) {
                reply.writeStrongBinder(ObjectWrapper.wrap(moduleView).asBinder());
            } else if (code == 9) {
                // The module answers getMapAsync with its map.
                IBinder callback = data.readStrongBinder();
                Parcel ready = Parcel.obtain();
                Parcel answer = Parcel.obtain();
                ready.writeInterfaceToken(StringDecoder.decode("tz{\u007f"));
                ready.writeStrongBinder(new Binder());
                callback.transact(1, ready, answer, 0);
            }
        });
        MapsModuleLoader.creator = new CreatorDelegateProxy(new FakeBinder(StringDecoder.decode("tzz\u007f"),
                (code, data, reply) -> reply.writeStrongBinder(code == 3 ? mapView : new Binder())));

        MapLayout layout = new MapLayout(this.context, new GoogleMapOptions());
        List<GoogleMapDelegate> maps = new ArrayList<>();
        layout.getMapAsync(maps::add);
        layout.onCreate(null);
        layout.onResume();
        layout.onPause();
        layout.getMapAsync(maps::add);

        assertSame(moduleView, layout.getChildAt(0));
        // A map asked for before the view exists is asked for once it does.
        assertEquals(List.of(2, 8, 9, 3, 4, 9), mapView.codes);
        assertEquals(2, maps.size());
        assertTrue(app.map.CameraUpdateFactory.delegate instanceof CameraUpdateFactoryDelegateProxy);
    }

    @Test
    public void aMapLayoutWithoutTheModuleShowsTheAvailabilityError() {
        MapLayout layout = new MapLayout(this.context, new GoogleMapOptions());
        layout.onCreate(null);
        assertTrue(layout.getChildAt(0) instanceof LinearLayout);
    }

    @Test
    public void theMapsListenersHearTheModuleThroughTheirStubs() throws Exception {
        FakeBinder map = new FakeBinder(StringDecoder.decode("tz{}"), (code, data, reply) -> {
            IBinder listener = data.readStrongBinder();
            Parcel event = Parcel.obtain();
            event.writeInterfaceToken(listener.getInterfaceDescriptor());
            if (code == 96) {
                event.writeInt(7);
            } else if (code == 28) {
                event.writeInt(1);
                new LatLng(1, 2).writeToParcel(event, 0);
            } else {
                event.writeStrongBinder(new Binder());
            }
            listener.transact(code == 31 ? 3 : 1, event, Parcel.obtain(), 0);
        });
        List<Object> heard = new ArrayList<>();
        MapDelegateProxy proxy = new MapDelegateProxy(map);
        proxy.setOnPoiClickListener(new ZoomCallbackStub() {
            @Override public void onZoomChange(int zoom) { heard.add(zoom); }
        });
        proxy.setOnCameraMoveListener(new LocationCallbackStub() {
            @Override public void onLocationChange(LatLng where) { heard.add(where); }
        });
        proxy.setOnCameraChangeListener(new CameraMoveStub() {
            @Override public void onCameraMoveStarted(zzah marker) { heard.add("started"); }
            @Override public void onCameraMoveCanceled(zzah marker) { heard.add("canceled"); }
            @Override public void onCameraIdle(zzah marker) { heard.add("idle"); }
        });
        assertEquals(List.of(7, new LatLng(1, 2), "started"), heard);
    }

    @Test
    public void cameraUpdatesComeFromTheModulesFactoryAndMoveTheMap() throws Exception {
        app.map.CameraUpdateFactory.setDelegate(new CameraUpdateFactoryDelegateProxy(replying(StringDecoder.decode("tzzu"), "update")));
        CameraUpdateWrapper update = app.map.CameraUpdateFactory.newLatLngZoom(new LatLng(1, 2), 5f);
        assertEquals("update", ObjectWrapper.unwrap(update.getCameraUpdate()));

        FakeBinder map = new FakeBinder(StringDecoder.decode("tz{}"), (code, data, reply) -> {
            assertEquals("update", ObjectWrapper.unwrap(app.lifecycle.DynamicBinder.Stub.asInterface(data.readStrongBinder())));
        });
        new MapDelegateProxy(map).moveCamera(update.getCameraUpdate());
        assertEquals(List.of(5), map.codes);
    }

    @Test
    public void markerIconsWrapTheModulesDescriptors() {
        CameraUpdateFactory.setDelegate(zzh.zzb(replying("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", "icon")));
        BitmapDescriptor icon = CameraUpdateFactory.zoomBy(120f);
        assertEquals("icon", ObjectWrapper.unwrap(icon.getDelegate()));
    }

    @Test
    public void projectionConvertsBetweenScreenPointsAndCoordinates() {
        LatLng where = new LatLng(48.1, 11.5);
        VisibleRegion region = new VisibleRegion(where, where, where, where, new LatLngBounds(where, where));
        FakeBinder binder = new FakeBinder(StringDecoder.decode("tzty"), (code, data, reply) -> {
            if (code == 1) {
                reply.writeInt(1);
                where.writeToParcel(reply, 0);
            } else if (code == 2) {
                reply.writeStrongBinder(ObjectWrapper.wrap(new Point(3, 4)).asBinder());
            } else {
                reply.writeInt(1);
                region.writeToParcel(reply, 0);
            }
        });
        Projection projection = new Projection(new ProjectionDelegateProxy(binder));
        assertEquals(new Point(3, 4), projection.toScreenLocation(where));
        assertEquals(where, projection.fromScreenLocation(new Point(3, 4)));
        assertEquals(region, projection.getVisibleRegion());
    }

    @Test
    public void tileOverlayOptionsCarryTheirProviderThroughAParcel() {
        TileOverlayOptions options = new TileOverlayOptions()
                .setTileProvider((x, y, zoom) -> new Tile(256, 256, new byte[] {(byte) x, (byte) y, (byte) zoom}))
                .setTransparency(0.5f);
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TileOverlayOptions read = TileOverlayOptions.CREATOR.createFromParcel(parcel);

        assertArrayEquals(new byte[] {1, 2, 3}, read.tileProvider.getTile(1, 2, 3).data);
        assertEquals(0.5f, read.getTransparency(), 0f);
    }

    @Test
    public void circlesAnswerThroughTheirDelegateAndFailUnchecked() {
        GroundOverlay circle = new GroundOverlay(zzk.zzb(new FakeBinder("com.google.android.gms.maps.model.internal.ICircleDelegate",
                (code, data, reply) -> reply.writeString("circle-1"))));
        assertEquals("circle-1", circle.getId());

        GroundOverlay gone = new GroundOverlay(zzk.zzb(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("module died");
            }
        }));
        try {
            gone.remove();
            fail();
        } catch (RuntimeRemoteException expected) {
        }
    }

    @Test
    public void patternItemsComeBackAsTheirConcreteType() {
        for (PatternItem item : new PatternItem[] {new DotPatternItem(), new DashPatternItem(), new GapPatternItem()}) {
            Parcel parcel = Parcel.obtain();
            item.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            assertSame(item.getClass(), PatternItem.CREATOR.createFromParcel(parcel).toConcreteItem().getClass());
        }
    }
}
