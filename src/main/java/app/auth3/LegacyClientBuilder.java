/*
 * Creates the zbo client for LegacyAuthApi.legacyAuthApi. The options arrive as Object and are
 * cast to LegacyAuthOptions, so any other options type throws ClassCastException here.
 */
package app.auth3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth_api.zbo;

import api.Api;
import api.ApiClient;

import app.client2.ClientSettings;

/** Builder that constructs the legacy auth client. */
public final class LegacyClientBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
        return new zbo(context, looper, clientSettings, (LegacyAuthOptions) options, connectionCallbacks, connectionListener);
    }
}
