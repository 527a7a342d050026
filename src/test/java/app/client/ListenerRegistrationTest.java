package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListenerRegistrationTest {

    static final class Client implements Api.AnyClient {
        final List<String> calls = new ArrayList<>();
    }

    static final class Counter implements ListenerHolder.ListenerNotifier<List<String>> {
        int failed;

        @Override
        public void notifyListener(List<String> listener) {
            listener.add("event on " + Thread.currentThread().getName());
        }

        @Override
        public void onNotifyListenerFailed() {
            failed++;
        }
    }

    @Test
    public void holderNotifiesOnItsLooperAndFailsOnceCleared() {
        List<String> events = new ArrayList<>();
        ListenerHolder<List<String>> holder = new ListenerHolder<>(Looper.getMainLooper(), events, "tag");
        Counter notifier = new Counter();

        holder.notifyListenerAsync(notifier);
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());

        holder.clear();
        holder.notifyListenerAsync(notifier);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals(1, notifier.failed);
        assertNull(holder.getKey());
    }

    @Test
    public void requestRunsTheBuildersRegistrarAndUnregistrar() throws Exception {
        List<String> listener = new ArrayList<>();
        ListenerHolder<List<String>> holder = new ListenerHolder<>(Looper.getMainLooper(), listener, "tag");
        RegistrationRequest<Client, List<String>> request = RegistrationRequest.<Client, List<String>>builder()
                .setRegistrar((client, sink) -> { client.calls.add("register"); sink.setResult(null); })
                .setUnregistrar((client, sink) -> { client.calls.add("unregister"); sink.setResult(true); })
                .setListenerHolder(holder)
                .setFeatureId(7)
                .build();

        Client client = new Client();
        TaskCompletionSource<Void> registered = new TaskCompletionSource<>();
        request.method.execute(client, registered);
        TaskCompletionSource<Boolean> unregistered = new TaskCompletionSource<>();
        request.listener.execute(client, unregistered);

        assertEquals(List.of("register", "unregister"), client.calls);
        assertTrue(registered.getTask().isSuccessful());
        assertTrue(unregistered.getTask().getResult());
        assertEquals(7, request.method.getFeatureId());
        assertEquals(holder.getKey(), request.listener.getListenerHolder());
        assertSame(api.NoOpRunnable.INSTANCE, request.cleanup);

        request.method.release();
        assertNull(holder.listener);
    }

    @Test(expected = IllegalArgumentException.class)
    public void requestWithoutUnregistrarIsRefused() {
        RegistrationRequest.<Client, List<String>>builder()
                .setRegistrar((client, sink) -> { })
                .setListenerHolder(new ListenerHolder<>(Looper.getMainLooper(), new ArrayList<String>(), "tag"))
                .build();
    }

    @Test
    public void statusReachesTheAdapterThroughTheBinder() throws Exception {
        Status[] received = {null};
        ResultCallbackAdapter adapter = new ResultCallbackAdapter(new BaseImplementation.ResultHolder<Status>() {
            @Override
            public void setResult(Status status) {
                received[0] = status;
            }

            @Override
            public void setFailedResult(Status status) {
            }
        });

        new ClientProxy(adapter.asBinder()).onResult(new Status(16, "canceled"));
        assertEquals(16, received[0].getStatusCode());
        assertEquals("canceled", received[0].getStatusMessage());
    }

    @Test
    public void receiverReportsOnlyTheServicesPackage() {
        // The services package name is hidden; the pass-through decoder gives it as the empty text.
        int[] removed = {0};
        PackageRemovalReceiver receiver = new PackageRemovalReceiver(new RemovalListener() {
            @Override
            public void onPackageRemoved() {
                removed[0]++;
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        receiver.setContext(context);
        context.registerReceiver(receiver, new android.content.IntentFilter(Intent.ACTION_PACKAGE_ADDED));

        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:other.app")));
        assertEquals(0, removed[0]);
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:")));
        assertEquals(1, removed[0]);
        assertNull(receiver.context);
    }
}
