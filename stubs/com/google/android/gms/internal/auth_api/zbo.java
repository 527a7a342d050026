package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import app.client2.ClientSettings;
import app.signin.internal.UnavailableClient;

/**
 * Stand-in for the clients of the auth services (play-services-auth's credentials client; the
 * auth proxy client, which the served play-services-auth-base 18.0.10 types on its own Api
 * classes): the services are not rebuilt, so every connection fails with API_UNAVAILABLE (16).
 */
public final class zbo extends UnavailableClient {
    public zbo(Context context, Looper looper, ClientSettings clientSettings, Api.HasOptions options,
            ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
        super(looper, connectionListener);
    }
}
