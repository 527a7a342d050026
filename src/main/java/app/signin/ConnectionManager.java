package app.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import api.ApiClient;
import app.client2.BaseServiceClient;
import app.client2.ClientSettings;
import app.client2.ConnectionCallbacksForwarder;
import app.client2.ConnectionFailedForwarder;

/**
 * The client of Google's sign-in service for {@code app.auth3.AuthApi#signInApi}: binds the service
 * and hands its {@link SignInServiceProxy} and the options to the sign-out and revoke calls.
 */
public final class ConnectionManager extends BaseServiceClient<SignInServiceProxy> {
    public final GoogleSignInOptions options;

    public ConnectionManager(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions options,
            ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
        // The service id is not in the code.
        super(context, looper, 0, new ConnectionCallbacksForwarder(connectionCallbacks),
                new ConnectionFailedForwarder(connectionListener), null);
        this.options = options;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }

    @Override
    public SignInServiceProxy createServiceInterface(IBinder service) {
        return new SignInServiceProxy(service);
    }

    /** The interface descriptor that {@link SignInServiceProxy} writes. */
    @Override
    public String getServiceDescriptor() {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrsy");
    }

    /** The service's start action is not in the code; the service is bound under its descriptor. */
    @Override
    public String getStartServiceAction() {
        return getServiceDescriptor();
    }
}
