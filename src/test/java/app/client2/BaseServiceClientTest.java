package app.client2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.telnenor.security.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailabilityLight;

/** Binding a remote service through a broker, with the test as the services package's host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseServiceClientTest {
    static final String DESCRIPTOR = "test.IRemote";
    static final String ACTION = "test.action.BIND";

    static final class Remote extends Binder implements IInterface {
        Remote() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The broker the host hands out: it answers each request with the remote service. */
    static final class Broker extends Binder implements IServiceBroker {
        final List<GetServiceRequest> requests = new ArrayList<>();
        final IBinder service;

        Broker(IBinder service) {
            this.service = service;
            attachInterface(this, StringDecoder.decode("yy{~"));
        }

        @Override
        public void getService(IServiceCallbacks callbacks, GetServiceRequest request) throws android.os.RemoteException {
            requests.add(request);
            callbacks.onServiceConnected(0, service, null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    static final class Client extends BaseServiceClient<IInterface> {
        final String action;

        Client(Application app, String action) {
            super(app, Looper.getMainLooper(), 77, new BaseServiceClient.ConnectionCallbacks() {
                @Override public void onConnected(Bundle hint) { }
                @Override public void onConnectionSuspended(int cause) { }
            }, result -> { }, null);
            this.action = action;
        }

        @Override
        public IInterface createServiceInterface(IBinder service) {
            return (IInterface) service.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public String getServiceDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        public String getStartServiceAction() {
            return action;
        }
    }

    @Test
    public void connectsThroughTheBrokerAndValidatesTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Remote remote = new Remote();
        Broker broker = new Broker(remote);
        Intent bind = new Intent(ACTION).setPackage(StringDecoder.decode("x{zy"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(bind.getPackage(), "Broker"), broker);

        Client client = new Client(app, ACTION);
        client.connect(client.new ConnectionResultCallback());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(client.isConnected());
        assertSame(remote, client.getService());
        assertEquals(1, broker.requests.size());
        assertEquals(77, broker.requests.get(0).type);
        assertEquals(app.getPackageName(), broker.requests.get(0).packageName);
    }

    @Test
    public void aServiceThatCannotBeBoundFailsTheConnection() {
        Application app = RuntimeEnvironment.getApplication();
        // The bindings outlive a client, so this one binds under its own action.
        String unbindable = ACTION + ".unbindable";
        shadowOf(app).declareActionUnbindable(unbindable);
        Client client = new Client(app, unbindable);
        List<ConnectionResult> results = new ArrayList<>();
        client.connect(results::add);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(client.isConnected());
        assertEquals(1, results.size());
        assertEquals(16, results.get(0).getErrorCode());
    }

    @Test
    public void withoutTheServicesPackageTheAvailabilityErrorIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        List<ConnectionResult> failures = new ArrayList<>();
        BaseServiceClient<IInterface> checked = new BaseServiceClient<IInterface>(app, Looper.getMainLooper(),
                ConnectionManager.getInstance(app), GoogleApiAvailabilityLight.getInstance(), 77, null, failures::add, null) {
            @Override public IInterface createServiceInterface(IBinder service) { return null; }
            @Override public String getServiceDescriptor() { return DESCRIPTOR; }
            @Override public String getStartServiceAction() { return ACTION; }
        };
        checked.checkAvailabilityAndConnect();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
        assertEquals(9, failures.get(0).getErrorCode());
    }
}
