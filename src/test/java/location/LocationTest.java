package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationTest {
    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void requestsBuiltByTheirBuildersSurviveAParcel() {
        CurrentLocationRequest current = new CurrentLocationRequest.Builder().setGranularity(Priority.PRIORITY_HIGH_ACCURACY).build();
        assertEquals(current, roundTrip(current, CurrentLocationRequest.CREATOR));
        assertTrue(current.toString().contains("HIGH_ACCURACY"));

        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).setMaxUpdates(3).build();
        assertEquals(request, roundTrip(request, new LocationRequestCreator()));
        LocationRequestList settings = roundTrip(new LocationRequestList(List.of(request), true, false), LocationRequestList.CREATOR);
        assertEquals(List.of(request), settings.requests);

        Geofence home = new Geofence.Builder().setRequestId("home").setCircularRegion(48.1, 11.5, 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
        ClientRequests geofences = roundTrip(new ClientRequests.Builder().addRequest(home).build(), ClientRequests.CREATOR);
        assertEquals("home", ((Geofence) geofences.requests.get(0)).getRequestId());

        DeviceOrientation orientation = new DeviceOrientation(new float[] {1, 0, 0, 0}, 90, 10, 5, (byte) 0, 0, 0);
        DeviceOrientation copy = roundTrip(orientation, DeviceOrientation.CREATOR);
        assertEquals(orientation, copy);
        assertEquals(orientation.hashCode(), copy.hashCode());
    }

    @Test
    public void geofencingRequestsTakeOnlyParcelableGeofencesAndAtLeastOne() {
        Geofence foreign = new Geofence() {
            @Override public String getRequestId() { return "x"; }
            @Override public int getTransitionTypes() { return 1; }
            @Override public long getExpirationTime() { return 0; }
            @Override public double getLatitude() { return 0; }
            @Override public double getLongitude() { return 0; }
            @Override public float getRadius() { return 1; }
            @Override public int getNotificationResponsiveness() { return 0; }
            @Override public int getLoiteringDelay() { return 0; }
        };
        for (Runnable wrong : new Runnable[] {
                () -> new ClientRequests.Builder().addRequest(foreign),
                () -> new ClientRequests.Builder().build()}) {
            try {
                wrong.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void settingsResultsAndLocationResultsAreReadFromTheirParcels() {
        LocationSettingsStates states = new LocationSettingsStates(true, true, false, true, false, false);
        LocationSettingsResult result = (LocationSettingsResult) roundTrip(new LocationSettingsResult(Status.RESULT_SUCCESS, states), new LocationSettingsResultCreator());
        assertTrue(result.getStatus().isSuccess());
        assertTrue(result.getLocationSettingsStates().isGpsUsable());
        assertTrue(!result.getLocationSettingsStates().isBleUsable());

        LocationResult locations = (LocationResult) roundTrip(LocationResult.create(List.of(location(1, 2))), new LocationResultCreator());
        assertEquals(1.0, locations.getLastLocation().getLatitude(), 0);
    }

    @Test
    public void callbackProxiesDeliverResultsThroughTheBinder() throws Exception {
        List<Object> delivered = new ArrayList<>();
        LocationCallbackStub callback = new LocationCallbackStub() {
            @Override public void onLocationResult(LocationResult result) { delivered.add(result.getLastLocation().getLongitude()); }
            @Override public void onLocationAvailability(LocationAvailability availability) { delivered.add(availability); }
            @Override public void onFlush() { delivered.add("flush"); }
        };
        LocationCallbackProxy proxy = new LocationCallbackProxy(callback.asBinder());
        proxy.onLocationResult(LocationResult.create(List.of(location(1, 2))));
        proxy.onFlush();
        assertEquals(List.of(2.0, "flush"), delivered);

        List<Object> sent = new ArrayList<>();
        ActivityUpdatesCallbackProxy listener = new ActivityUpdatesCallbackProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("");
                sent.add(code);
                if (code == 1) {
                    sent.add(((Location) zzc.zza(data, Location.CREATOR)).getLatitude());
                }
                return true;
            }
        });
        listener.onLocationChanged(location(3, 4));
        listener.onFlushComplete();
        assertEquals(List.of(1, 3.0, 2), sent);
    }

    @Test
    public void clientsFromLocationServicesRunUpToTheServicesCheck() throws Exception {
        Task<LocationSettingsResponse> check = LocationServices.getSettingsClient(RuntimeEnvironment.getApplication())
                .checkLocationSettings(new LocationSettingsRequest.Builder().build());
        Task<Location> last = LocationServices.getFusedLocationProviderClient(RuntimeEnvironment.getApplication()).getLastLocation();
        for (Task<?> task : List.of(check, last)) {
            for (int i = 0; i < 250 && !task.isComplete(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The clients run up to the services' version check, which needs the manifest meta-data.
            assertTrue(String.valueOf(task.getException()), task.getException() instanceof GooglePlayServicesMissingManifestValueException);
        }
    }

    @Test
    public void theFormatterDescribesALocation() {
        Location location = location(48.1, 11.5);
        location.setMock(true);
        location.setAltitude(500);
        location.setVerticalAccuracyMeters(7);
        location.setSpeed(3);
        location.setSpeedAccuracyMetersPerSecond(2);
        location.setBearing(90);
        location.setBearingAccuracyDegrees(6);
        String text = LocationFormatter.appendLocation(location, new StringBuilder()).toString();
        // The labels are hidden strings, lost as "": provider, coordinates, altitude 500 with 7,
        // speed 3 with 2, bearing 90 with 6.
        assertTrue(text, text.startsWith("gps48.111.5" + "5007" + "32" + "906"));
        assertTrue(text, text.endsWith("}"));
        assertEquals("null", LocationFormatter.appendLocation(null, new StringBuilder()).toString());
    }
}
