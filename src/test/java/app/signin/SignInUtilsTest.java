package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.telnenor.security.StringDecoder;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import api.Api;
import api.ApiClient;
import app.auth3.AuthApi;
import app.client2.GetServiceRequest;
import app.client2.IServiceBroker;
import app.client2.IServiceCallbacks;

/** Google Sign-In's intent, sign-out and revoke, on a client built with {@link ApiClient.Builder}. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInUtilsTest {

    /** Plays the sign-in service: answers sign-out (103) and revoke (102) with the status for the code. */
    static final class SignInService extends Binder implements IInterface {
        SignInService() {
            attachInterface(this, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrsy"));
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrsy"));
            SignInResultCallback callback = (SignInResultCallback) data.readStrongBinder()
                    .queryLocalInterface(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrs{"));
            if (code == 103) {
                callback.onSignOutComplete(new Status(0, "signed out"));
            } else if (code == 102) {
                callback.onRevokeComplete(new Status(0, "revoked"));
            } else {
                callback.onSignInComplete(null, new Status(0, "signed in"));
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    static final class Broker extends Binder implements IServiceBroker {
        final IBinder service;

        Broker(IBinder service) {
            this.service = service;
            attachInterface(this, StringDecoder.decode("yy{~"));
        }

        @Override
        public void getService(IServiceCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            callbacks.onServiceConnected(0, service, null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void signInIntentOpensTheHubWithTheConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = SignInUtils.getSignInIntent(app, GoogleSignInOptions.DEFAULT_SIGN_IN);

        assertEquals(SignInHubActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(app.getPackageName(), intent.getPackage());
        String key = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrr}");
        Bundle bundle = intent.getBundleExtra(key);
        bundle.setClassLoader(SignInConfiguration.class.getClassLoader());
        assertTrue(bundle.getParcelable(key) instanceof SignInConfiguration);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signOutAndRevokeRunOnTheSignInServiceOfTheBuiltClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiClient client = new ApiClient.Builder(app).addApi((Api<Object>) (Api<?>) AuthApi.signInApi).build();
        // The services package is not installed, so the sign-in client connects on its own to the service the test plays.
        ConnectionManager signIn = (ConnectionManager) ((Api.ClientBuilder) AuthApi.signInApi.getClientBuilder()).buildClient(app,
                Looper.getMainLooper(), null, GoogleSignInOptions.DEFAULT_SIGN_IN, new ApiClient.ApiOptions() {
                    @Override public void onConnected(Bundle hint) { }
                    @Override public void onConnectionSuspended(int cause) { }
                }, result -> { });
        Intent bind = new Intent(signIn.getStartServiceAction()).setPackage(StringDecoder.decode("x{zy"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(bind.getPackage(), "Broker"),
                new Broker(new SignInService()));
        signIn.connect(signIn.new ConnectionResultCallback());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signIn.isConnected());

        SignOutApiCall signOut = new SignOutApiCall(client);
        signOut.run(signIn);
        assertEquals("signed out", ((Status) signOut.await(0, TimeUnit.MILLISECONDS)).getStatusMessage());
        RevokeApiCall revoke = new RevokeApiCall(client);
        revoke.run(signIn);
        assertEquals("revoked", ((Status) revoke.await(0, TimeUnit.MILLISECONDS)).getStatusMessage());

        // Local sign-out clears the saved account and answers at once; revoke without a saved id gives 4.
        AuthStore.getInstance(app).saveSignIn(GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_SIGN_IN);
        assertTrue(SignInUtils.signOut(client, app, true).await(0, TimeUnit.MILLISECONDS).isSuccess());
        assertNull(AuthStore.getInstance(app).getSavedAccount());
        assertEquals(4, SignInUtils.revokeAccess(client, app, true).await(0, TimeUnit.MILLISECONDS).getStatusCode());
    }

    @Test
    public void apiDescriptorsCarryTheirOptions() {
        AuthApi.AuthOptions options = new AuthApi.AuthOptions(new AuthApi.AuthOptions.Builder().setSessionId("session"));
        AuthApi.AuthOptions copy = new AuthApi.AuthOptions(new AuthApi.AuthOptions.Builder(options));
        assertEquals(options, copy);
        assertEquals(options.hashCode(), copy.hashCode());
        assertNotEquals(AuthApi.AuthOptions.DEFAULT, options);

        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        ConnectionManager client = (ConnectionManager) ((Api.ClientBuilder) AuthApi.signInApi.getClientBuilder()).buildClient(
                RuntimeEnvironment.getApplication(), Looper.getMainLooper(), null, signInOptions, null, null);
        assertSame(signInOptions, client.getOptions());
        assertEquals(signInOptions.getScopes(), AuthApi.signInApi.getClientBuilder().getImpliedScopes(signInOptions));
    }
}
