package com.telnenor.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.telnenor.payload.data.UserData;
import com.telnenor.payload.model.UserRegisterModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import mitt.JamBank.ActivationMessageHandler;
import mitt.JamBank.EventDispatcher;
import mitt.JamBank.SecurityAction;
import mitt.JamBank.SecurityEvent;
import xb.bw.vg.SecurityState;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private Application app;

    // Also after each test: the next test's app start must not meet this test's findings.
    @Before
    @After
    public void setUp() throws Exception {
        SecurityState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void activationBuildsTheRegistrationPayload() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("no");
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme", "dark").commit();

        ActivationSetup.activate(app);
        JSONObject payload = new JSONObject(new UserRegisterModel(app, "guid-1", "key-1", "dev@example.org").constructPayload());

        assertEquals("1.3.0", payload.getString("SDKVersion"));
        assertEquals("guid-1", payload.getString("AppGUID"));
        assertEquals("NO", payload.getString("Country"));
        assertEquals("Google", payload.getString("Store"));
        assertTrue(payload.getBoolean("isLicensed"));
        assertEquals("XHDPI", payload.getString("Resolution"));
        assertEquals("Android", payload.getString("Platform"));
        assertEquals("1.0", payload.getString("AppVersion"));
        assertEquals("dark", payload.getJSONObject("Preference").getString("theme"));
    }

    @Test
    public void anActivationEventOnTheBusRunsTheActivation() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("se");
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.registerHandler(SecurityEvent.class, new ActivationMessageHandler());

        dispatcher.dispatch(new SecurityEvent("activation", SecurityAction.ActionCode.TELNENOR_ACTIVATION));

        long deadline = System.currentTimeMillis() + 10000;
        while (!"SE".equals(UserData.getCountry()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals("SE", UserData.getCountry());
    }

    @Test
    public void storeFallsBackToOthersOrTheInstallerName() {
        String pkg = app.getPackageName();
        app.getPackageManager().setInstallerPackageName(pkg, "com.google.android.packageinstaller");
        new UserRegisterModel(app);
        assertEquals("Others", UserData.getStore());
        assertFalse(UserData.isLicensed());

        app.getPackageManager().setInstallerPackageName(pkg, null);
        new UserRegisterModel(app);
        assertEquals("Others", UserData.getStore());

        app.getPackageManager().setInstallerPackageName(pkg, "org.example.market");
        new UserRegisterModel(app);
        assertEquals("org.example.market", UserData.getStore());
    }

    @Test
    public void withoutSimTheLocaleGivesTheCountryAndTheLastLocationIsSent() {
        new UserRegisterModel(app);
        assertEquals(app.getResources().getConfiguration().locale.getISO3Country().toUpperCase(), UserData.getCountry());
        assertEquals(0f, UserData.getLatitude(), 0f);

        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(59.9);
        last.setLongitude(10.7);
        last.setTime(1000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        new UserRegisterModel(app);
        assertEquals(0f, UserData.getLatitude(), 0f);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new UserRegisterModel(app);
        assertEquals(59.9f, UserData.getLatitude(), 0.001f);
        assertEquals(10.7f, UserData.getLongitude(), 0.001f);
    }
}
