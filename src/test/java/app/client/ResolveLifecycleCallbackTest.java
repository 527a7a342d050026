package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiActivity;

import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailability;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ResolveLifecycleCallbackTest {

    static final class Recorder extends ResolveLifecycleCallback {
        ConnectionResult resolved;
        int code = -2;
        int resets;

        Recorder(Activity activity) {
            super(LifecycleManager.get(activity), GoogleApiAvailability.getDefaultInstance());
            getHost().addCallback(Recorder.class.getName(), this);
        }

        @Override
        public void onResolved(ConnectionResult result, int code) {
            this.resolved = result;
            this.code = code;
        }

        @Override
        public void onReset() {
            resets++;
        }
    }

    private Activity activity;
    private Recorder callback;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        callback = new Recorder(activity);
        callback.onStart();
    }

    @Test
    public void resultWithoutResolutionIsReportedOnTheMainLooper() {
        ConnectionResult failure = new ConnectionResult(8);
        callback.postResult(failure, 4);
        assertNull(callback.resolved);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(failure, callback.resolved);
        assertEquals(4, callback.code);
        assertNull(callback.pendingResult.get());
    }

    @Test
    public void missingServicesOpenTheErrorPageAndAnAvailableServiceResets() {
        // Missing services (1): the resolution page is opened as request 2 and the result stays pending.
        callback.postResult(new ConnectionResult(1), 3);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, page.requestCode);
        assertNull(callback.resolved);
        assertNotNull(callback.pendingResult.get());

        // Back from the page with the services still missing: the platform hands the result to the
        // host fragment, and the pending result is reported.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, callback.resolved.getErrorCode());
        assertEquals(3, callback.code);
    }

    @Test
    public void resolutionOutcomes() {
        // A result with its own resolution: started through basement's GoogleApiActivity as request 1.
        callback.postResult(new ConnectionResult(8, PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)), 5);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, resolution.requestCode);
        assertEquals(GoogleApiActivity.class.getName(), resolution.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
        assertEquals(1, callback.resets);
        assertNull(callback.pendingResult.get());

        callback.postResult(new ConnectionResult(8), 6);
        callback.onActivityResult(1, Activity.RESULT_CANCELED, new Intent());
        assertEquals(13, callback.resolved.getErrorCode());
        assertEquals(6, callback.code);

        callback.onCancel(null);
        assertEquals(13, callback.resolved.getErrorCode());
        assertEquals(-1, callback.code);
    }
}
