package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

import api.Api;
import api.ApiClient;
import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailabilityLight;
import app.client2.AccountAccessor;
import app.client2.BaseServiceClient;
import app.client2.ClientSettings;

/**
 * Stand-in for the clients of the auth services (play-services-auth's credentials client; the
 * auth proxy client, which the served play-services-auth-base 18.0.10 types on its own Api
 * classes): the services are not rebuilt, so every connection fails on the looper with
 * API_UNAVAILABLE (16).
 */
public final class zbo implements Api.Client {
    public final Handler handler;
    public final ApiClient.ConnectionListener connectionListener;

    public zbo(Context context, Looper looper, ClientSettings clientSettings, Api.HasOptions options,
            ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
        this.handler = new Handler(looper);
        this.connectionListener = connectionListener;
    }

    @Override
    public void connect(BaseServiceClient.ConnectionResultListener listener) {
        handler.post(() -> listener.onConnectionResult(new ConnectionResult(16)));
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void disconnect(String reason) {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean isConnecting() {
        return false;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).println("zbo (stand-in)");
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public int getMinApkVersion() {
        return GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    @Override
    public void getRemoteService(AccountAccessor accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }
}
