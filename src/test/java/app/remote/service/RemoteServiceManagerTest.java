package app.remote.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Calls queued on a remote service while it binds, with the test as the service's host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteServiceManagerTest {
    static final String DESCRIPTOR = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|vz");

    /** The remote service: records each bundle it is sent. */
    static final class Service extends BundleCallbackStub {
        final List<Bundle> received = new CopyOnWriteArrayList<>();

        @Override
        public void onBundleReceived(Bundle bundle) {
            received.add(bundle);
        }
    }

    /** One call: sends its bundle to the service, then completes. */
    static final class Call extends TaskRunnable {
        final RemoteServiceManager manager;
        final String value;
        final TaskCompletionSource<Void> done;

        Call(RemoteServiceManager manager, String value, TaskCompletionSource<Void> done) {
            super(done);
            this.manager = manager;
            this.value = value;
            this.done = done;
        }

        @Override
        public void execute() {
            RemoteProxy proxy = (RemoteProxy) manager.getService();
            Parcel data = proxy.newParcel();
            Bundle bundle = new Bundle();
            bundle.putString("value", value);
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            try {
                proxy.transactSafely(2, data);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
            done.setResult(null);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final List<String> died = new CopyOnWriteArrayList<>();
    // The manager holds its listener weakly, so the test keeps it.
    final ServiceListener listener = () -> died.add("died");

    RemoteServiceManager manager(String action) {
        return new RemoteServiceManager(app, new PrefixedLogger("test"), action, new Intent(action).setPackage("test.host"),
                binder -> new RemoteProxy(binder, DESCRIPTOR), listener);
    }

    static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    Task<Void> post(RemoteServiceManager manager, String value, TaskCompletionSource<Void> tracked) {
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        manager.postTask(new Call(manager, value, done), tracked);
        return done.getTask();
    }

    @Test
    public void callsQueuedWhileBindingRunInOrderAndTheLastUnbindReleasesTheService() throws Exception {
        Service service = new Service();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("test.host", "Service"), service);
        RemoteServiceManager manager = manager("test.REMOTE");
        TaskCompletionSource<Void> first = new TaskCompletionSource<>();
        TaskCompletionSource<Void> second = new TaskCompletionSource<>();

        Task<Void> a = post(manager, "a", first);
        Task<Void> b = post(manager, "b", second);
        runMainUntil(() -> a.isComplete() && b.isComplete());

        assertEquals(2, service.received.size());
        assertEquals("a", service.received.get(0).getString("value"));
        assertEquals("b", service.received.get(1).getString("value"));
        ServiceConnection bound = manager.connection;
        // Each call holds the binding: the first unbind leaves the service bound.
        manager.scheduleUnbind(first);
        List<Boolean> boundAfterFirst = new CopyOnWriteArrayList<>();
        manager.getHandler().post(() -> boundAfterFirst.add(manager.getService() != null));
        manager.scheduleUnbind(second);
        runMainUntil(() -> manager.getService() == null);
        assertEquals(List.of(true), boundAfterFirst);
        assertEquals(List.of(bound), shadowOf(app).getUnboundServiceConnections());
    }

    @Test
    public void aServiceThatCannotBeBoundFailsTheQueuedCall() throws Exception {
        shadowOf(app).declareActionUnbindable("test.UNBINDABLE");
        Task<Void> call = post(manager("test.UNBINDABLE"), "a", new TaskCompletionSource<>());
        runMainUntil(call::isComplete);

        assertTrue(call.getException() instanceof ServiceUnavailableException);
    }

    @Test
    public void theServiceDyingFailsCallsInFlightAndTellsTheListener() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("test.host", "Service"), new Service());
        RemoteServiceManager manager = manager("test.DYING");
        TaskCompletionSource<Void> inFlight = new TaskCompletionSource<>();
        Task<Void> call = post(manager, "a", inFlight);
        runMainUntil(call::isComplete);

        manager.deathRecipient.binderDied();

        assertTrue(inFlight.getTask().getException() instanceof RemoteException);
        assertEquals(List.of("died"), died);
    }
}
