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
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IGmsCallbacks;

import com.telnenor.security.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.availability.ConnectionResult;
import app.availability.Feature;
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

    /**
     * The broker the host hands out, as in the services process: it answers only through
     * transactions in basement's broker layout (46), with answer 1 (status, binder, bundle) or 3
     * (status, binder, response carrying the available features).
     */
    static final class Broker extends Binder {
        final List<GetServiceRequest> requests = new ArrayList<>();
        final IBinder service;
        final int answer;

        Broker(IBinder service, int answer) {
            this.service = service;
            this.answer = answer;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 46) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(StringDecoder.decode("yy{~"));
            IBinder callbacks = data.readStrongBinder();
            requests.add(data.readInt() == 0 ? null : GetServiceRequest.CREATOR.createFromParcel(data));
            Parcel out = Parcel.obtain();
            out.writeInterfaceToken(IGmsCallbacks.class.getName());
            out.writeInt(0);
            out.writeStrongBinder(service);
            out.writeInt(1);
            if (answer == 3) {
                new GetServiceResponse(new Bundle(), new Feature[] {new Feature("remote", 2, 2)}, 0, null).writeToParcel(out, 0);
            } else {
                new Bundle().writeToParcel(out, 0);
            }
            Parcel in = Parcel.obtain();
            callbacks.transact(answer, out, in, 0);
            in.readException();
            reply.writeNoException();
            return true;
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

    static Client connectThrough(Broker broker, String action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(action).setPackage(StringDecoder.decode("x{zy"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(bind.getPackage(), "Broker"), broker);
        Client client = new Client(app, action);
        client.connect(client.new ConnectionResultCallback());
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void connectsThroughTheBrokerAndValidatesTheService() throws Exception {
        Remote remote = new Remote();
        Broker broker = new Broker(remote, 1);
        Client client = connectThrough(broker, ACTION);

        assertTrue(client.isConnected());
        assertSame(remote, client.getService());
        assertEquals(1, broker.requests.size());
        assertEquals(77, broker.requests.get(0).type);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), broker.requests.get(0).packageName);
    }

    @Test
    public void aBrokerAnswerWithAResponseGivesTheClientTheServicesFeatures() throws Exception {
        Remote remote = new Remote();
        // The bindings outlive a client, so this one binds under its own action.
        Client client = connectThrough(new Broker(remote, 3), ACTION + ".response");

        assertTrue(client.isConnected());
        assertSame(remote, client.getService());
        assertEquals("remote", client.getAvailableFeatures()[0].getName());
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
