/*
 * Creates the ConnectionManager client for AuthApi.signInApi from GoogleSignInOptions. It also
 * reports which scopes those options imply, so the framework can learn them without building a
 * client.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import api.Api;
import api.ApiClient;

import app.client2.ClientSettings;
import app.signin.ConnectionManager;

import java.util.Collections;
import java.util.List;

/** Builds the sign-in client for {@link AuthApi#signInApi}. */
public final class SignInOptionsBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
        return new ConnectionManager(context, looper, clientSettings, (GoogleSignInOptions) options, connectionCallbacks,
                connectionListener);
    }

    /**
     * With null options this returns an empty list rather than throwing. Otherwise it returns
     * whatever scopes the GoogleSignInOptions carry.
     */
    @Override
    public final List getImpliedScopes(Object options) {
        GoogleSignInOptions obj = (GoogleSignInOptions) options;
        return obj == null ? Collections.emptyList() : obj.getScopes();
    }
}
