package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.client2.ErrorMessages;
import xb.bw.vg.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleDelegateTest {
    static final class Recorder implements LifecycleListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onCreate(Bundle savedInstanceState) { calls.add("create " + savedInstanceState.getString("k")); }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onSaveInstanceState(Bundle outState) { calls.add("save"); }
    }

    /** The delegate becomes ready only when the test says so. */
    static final class Deferred extends LifecycleDelegate<Recorder> {
        LifecycleCallback2<Recorder> pending;

        @Override
        public void performAction(LifecycleCallback2<Recorder> callback) {
            pending = callback;
        }
    }

    @Test
    public void callsWaitForTheListenerAndThenGoStraightThrough() {
        Deferred delegate = new Deferred();
        Bundle state = new Bundle();
        state.putString("k", "v");
        delegate.create(state);
        delegate.start();
        delegate.resume();
        // Stopping before the listener exists drops the start and resume that were queued.
        delegate.stop();
        Bundle saved = new Bundle();
        delegate.saveState(saved);
        assertEquals("v", saved.getString("k"));

        Recorder recorder = new Recorder();
        delegate.pending.onReady(recorder);
        assertEquals(List.of("create v"), recorder.calls);
        delegate.start();
        delegate.destroy();
        assertEquals(List.of("create v", "start", "destroy"), recorder.calls);
        assertSame(recorder, delegate.getListenerOrNull());
    }

    @Test
    public void objectsPassThroughAWrappedBinder() {
        Object value = new Object();
        DynamicBinder wrapped = ObjectWrapper.wrap(value);
        assertSame(value, ObjectWrapper.unwrap(wrapped));
        assertSame(wrapped, DynamicBinder.Stub.asInterface(wrapped.asBinder()));
        assertNull(DynamicBinder.Stub.asInterface(null));
    }

    @Test
    public void errorViewShowsTheAvailabilityErrorText() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(app);
        LifecycleDelegate.showErrorView(container);
        LinearLayout holder = (LinearLayout) container.getChildAt(0);
        // No services package here: status 9, which has no resolution, so no button.
        String appName = ErrorMessages.getAppName(app);
        assertEquals(app.getString(R.string.services_invalid_text, appName), ((TextView) holder.getChildAt(0)).getText().toString());
        assertEquals(1, holder.getChildCount());
        assertEquals(app.getString(R.string.services_install_text, appName), ErrorMessages.getErrorString(app, 1));
        // Other codes take the text under the id that ResourceIds names.
        assertEquals(app.getString(R.string.services_unknown_issue, appName), ErrorMessages.getErrorString(app, 8));
        assertEquals(app.getString(R.string.services_update_button), ErrorMessages.getButtonText(app, 2));
        assertEquals(app.getString(R.string.services_enable_title), ErrorMessages.getErrorResourceName(app, 3));
    }
}
