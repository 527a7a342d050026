package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiMethodImpl;
import com.google.android.gms.tasks.Task;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import api.Api;
import api.ApiClient;
import api.GoogleApiClient;
import api.PendingResults;
import app.availability.ConnectionResult;
import app.client2.AccountAccessor;
import app.client2.BaseServiceClient;
import app.client2.ClientSettings;
import app.client2.TimedRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** A service client whose service answers at once on the looper, as a bound service would. */
    static final class FakeClient implements Api.Client {
        final Handler handler;
        final ApiClient.ApiOptions callbacks;
        final boolean needsServices;
        final boolean requiresSignIn;
        final boolean providesSignIn;
        int services;
        boolean connected;
        int calls;

        FakeClient(Looper looper, ApiClient.ApiOptions callbacks, boolean needsServices, boolean requiresSignIn, boolean providesSignIn) {
            this.handler = new Handler(looper);
            this.callbacks = callbacks;
            this.needsServices = needsServices;
            this.requiresSignIn = requiresSignIn;
            this.providesSignIn = providesSignIn;
        }

        @Override public void connect(BaseServiceClient.ConnectionResultListener listener) {
            handler.post(() -> listener.onConnectionResult(ConnectionResult.SUCCESS));
        }
        @Override public void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes) {
            handler.post(() -> {
                services++;
                connected = true;
                callbacks.onConnected(null);
            });
        }
        @Override public void disconnect() { connected = false; }
        @Override public void disconnect(String reason) { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public boolean providesSignIn() { return providesSignIn; }
        @Override public boolean requiresSignIn() { return requiresSignIn; }
        @Override public boolean requiresGooglePlayServices() { return needsServices; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        @Override public Intent getSignInIntent() { return null; }
    }

    static Api<Object> api(String name, boolean needsServices, boolean requiresSignIn, boolean providesSignIn) {
        return new Api<Object>(name, new Api.ClientBuilder<FakeClient, Object>() {
            @Override
            public FakeClient buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                    ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
                return new FakeClient(looper, connectionCallbacks, needsServices, requiresSignIn, providesSignIn);
            }
        }, new Api.ClientKey<FakeClient>());
    }

    /** Counts a call on the client and succeeds. */
    static final class CountCall extends ApiMethodImpl<Status, FakeClient> {
        CountCall(Api<?> api, ApiClient client) {
            super(api, client);
        }

        @Override
        protected void doExecute(FakeClient client) {
            client.calls++;
            setResult(new Status(0));
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void buildConnectThenRunQueuedAndDirectCalls() throws Exception {
        Api<Object> api = api("Fake.API", false, false, false);
        ApiClient client = new ApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(api).build();
        AtomicReference<Boolean> connectedSeen = new AtomicReference<>(false);
        ((ApiClientManager) client).connectionCallbackManager.registerConnectionCallbacks(new ApiClient.ApiOptions() {
            @Override public void onConnected(android.os.Bundle hint) { connectedSeen.set(true); }
            @Override public void onConnectionSuspended(int cause) { }
        });

        CountCall queued = client.enqueue(new CountCall(api, client));
        client.connect();
        waitFor(() -> ((ApiClientManager) client).isConnected() && connectedSeen.get());

        FakeClient fake = client.getClient((Api.ClientKey<FakeClient>) api.getClientKey());
        assertTrue(queued.isReady());
        assertTrue(queued.await(0, TimeUnit.MILLISECONDS).isSuccess());
        CountCall direct = client.execute(new CountCall(api, client));
        assertTrue(direct.await(0, TimeUnit.MILLISECONDS).isSuccess());
        assertEquals(2, fake.calls);

        client.disconnect();
        assertFalse(((ApiClientManager) client).isConnected());
        assertFalse(fake.isConnected());
    }

    @Test
    public void clientThatNeedsTheAbsentServicesPackageFailsTheConnection() throws Exception {
        Api<Object> api = api("Fake.API", true, false, false);
        ApiClient client = new ApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(api).build();
        AtomicReference<ConnectionResult> failure = new AtomicReference<>();
        client.addConnectionListener(failure::set);
        CountCall queued = client.enqueue(new CountCall(api, client));

        client.connect();
        waitFor(() -> failure.get() != null);

        assertFalse(failure.get().isSuccess());
        assertFalse(((ApiClientManager) client).isConnected());
        assertFalse(queued.isReady());
        client.disconnect();
        assertTrue(queued.isCanceled());
    }

    @Test
    public void autoManagedDualClientHandsTheSignInFailureToTheBuildersListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Api<Object> plain = api("Plain.API", false, false, false);
        Api<Object> needsSignIn = api("Account.API", false, true, false);
        Api<Object> signIn = api("Provider.API", false, false, true);
        AtomicReference<ConnectionResult> failure = new AtomicReference<>();
        ApiClient.Builder builder = new ApiClient.Builder(activity).addApi(plain).addApi(needsSignIn).addApi(signIn);
        builder.clientSettings = new ActivityOrFragment(activity);
        builder.sessionId = 0;
        builder.connectionListener = failure::set;

        ApiClientManager client = (ApiClientManager) builder.build();
        waitFor(() -> failure.get() != null);

        // The sign-in service is the stand-in, which is unavailable (16): the APIs without sign-in
        // connected, the one needing sign-in never got its service, and the helper dropped the client.
        assertTrue(client.connectionManager instanceof DualClientConnectionManager);
        assertEquals(16, failure.get().getErrorCode());
        assertEquals(1, client.getClient((Api.ClientKey<FakeClient>) plain.getClientKey()).services);
        assertEquals(0, client.getClient((Api.ClientKey<FakeClient>) needsSignIn.getClientKey()).services);
        assertEquals(0, FragmentHelper.get(new ActivityOrFragment(activity)).clients.size());
        assertFalse(client.isConnected());
    }

    @Test
    public void completedResultsAreReadyAtOnceAndASuccessIsRefused() {
        Status failed = new Status(13);
        assertEquals(failed, PendingResults.immediateStatusResult(failed, null).await(0, TimeUnit.MILLISECONDS));
        assertEquals(failed, PendingResults.immediateResult(failed, null).await(0, TimeUnit.MILLISECONDS));
        try {
            PendingResults.immediateResult(new Status(0), null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void signInWithoutScopesAsksForSignIn() {
        ClientSettings settings = new ClientSettings(null, null, null, 0, null, "tag", "pkg", null, false);
        AtomicReference<ConnectionResult> failure = new AtomicReference<>();
        new ConnectionClient(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), settings)
                .connect(new SignInCallbacks() {
                    @Override public void onAuthorized(AccountAccessor accountAccessor, Set scopes) { }
                    @Override public void onAuthFailed(ConnectionResult result) { failure.set(result); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, failure.get().getErrorCode());
    }

    /** Never answers, as a call whose service dies before it replies. */
    static final class SilentCall extends ApiMethodImpl<Status, FakeClient> {
        SilentCall(Api<?> api, ApiClient client) {
            super(api, client);
        }

        @Override
        protected void doExecute(FakeClient client) {
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }

    @Test
    public void lostServiceFailsCallsInFlightAndReconnectsWhenThePackageIsReplaced() throws Exception {
        Api<Object> api = api("Fake.API", false, false, false);
        ApiClientManager client = (ApiClientManager) new ApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(api).build();
        client.connect();
        waitFor(client::isConnected);
        FakeClient fake = client.getClient((Api.ClientKey<FakeClient>) api.getClientKey());
        SilentCall inFlight = client.execute(new SilentCall(api, client));

        fake.callbacks.onConnectionSuspended(1);
        assertFalse(client.isConnected());
        assertTrue(client.reconnectPending);
        assertEquals(8, inFlight.await(0, TimeUnit.MILLISECONDS).getStatusCode());

        // The services package's name is hidden: with the pass-through decoder it is empty.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:")));
        waitFor(client::isConnected);
        assertEquals(2, fake.services);
        assertNull(client.packageRemovalReceiver.context);
    }

    @Test
    public void connectionlessCallsConnectOnDemandAndRunOnTheApisClient() throws Exception {
        Api<Object> api = api("Fake.API", false, false, false);
        GoogleApiClient<Object> google = new GoogleApiClient<>(RuntimeEnvironment.getApplication(), api, null);

        Task<String> read = google.doRead(new FeatureTask.Executor<FakeClient, String>(
                (client, source) -> source.setResult("served " + client.services)).build(null, 1));
        CountCall call = google.doWrite(new CountCall(api, google.asApiClient()));
        ListenerHolder<String> holder = new ListenerHolder<>(Looper.getMainLooper(), "listener", "key");
        AtomicReference<FakeClient> registeredOn = new AtomicReference<>();
        Task<Void> registered = google.doRegisterEventListener(RegistrationRequest.<FakeClient, String>builder()
                .setRegistrar((client, source) -> {
                    registeredOn.set(client);
                    source.setResult(null);
                })
                .setUnregistrar((client, source) -> source.setResult(true))
                .setListenerHolder(holder).build());
        waitFor(() -> read.isComplete() && call.isReady() && registered.isComplete());

        assertEquals("served 1", read.getResult());
        assertTrue(call.await(0, TimeUnit.MILLISECONDS).isSuccess());
        assertTrue(registered.isSuccessful());
        assertEquals(1, registeredOn.get().calls);

        Task<Boolean> removed = google.doUnregisterEventListener(holder.getKey());
        Task<Boolean> removedAgain = google.doUnregisterEventListener(holder.getKey());
        waitFor(() -> removed.isComplete() && removedAgain.isComplete());
        assertTrue(removed.getResult());
        assertFalse(removedAgain.getResult());
    }

    @Test
    public void connectionlessCallsFailWhenTheApisClientCannotConnect() throws Exception {
        Api<Object> api = api("Needs.API", true, false, false);
        GoogleApiClient<Object> google = new GoogleApiClient<>(RuntimeEnvironment.getApplication(), api, null);

        Task<String> read = google.doRead(new FeatureTask.Executor<FakeClient, String>(
                (client, source) -> source.setResult("never")).build(null, 1));
        waitFor(read::isComplete);

        assertEquals(17, ((ApiException) read.getException()).getStatusCode());
    }

    @Test
    public void telemetryIsOffWithoutTheServicesPackageAndBatchesByVersion() {
        ConnectionService service = new ConnectionService(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        assertFalse(service.isTelemetryEnabled());
        assertNull(TelemetryReporter.create(service, 1, new ApiKey(api("Fake.API", false, false, false), null)));

        TimedRecord record = new TimedRecord(1, 0, 0, 0L, 0L, null, null, 0, -1);
        service.report(record, 0, 5000, 2);
        service.report(record, 0, 5000, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, service.batch.records.size());
        // A full batch, or one of another version, is sent before the next record joins a new one.
        service.report(record, 1, 5000, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.batch.version);
        assertEquals(1, service.batch.records.size());
    }
}
