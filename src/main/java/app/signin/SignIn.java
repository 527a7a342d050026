package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.signin.SignInOptions;

import api.Api;
import api.ApiClient;
import app.client2.ClientSettings;
import app.signin.internal.SignInClientImpl;

/** The sign-in API, whose client a multi-API client builds when one of its APIs needs a signed-in account. */
public final class SignIn {
    public static final Api.ClientKey<SignInClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api.ClientBuilder<SignInClient, SignInOptions> CLIENT_BUILDER = new Api.ClientBuilder<SignInClient, SignInOptions>() {
        @Override
        public SignInClient buildClient(Context context, Looper looper, ClientSettings settings, SignInOptions options,
                ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
            return new SignInClientImpl(looper, connectionCallbacks, connectionListener);
        }
    };

    public static final Api<SignInOptions> SIGN_IN_API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    private SignIn() {
    }
}
