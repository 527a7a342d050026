package app.signin.internal;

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

/**
 * Base of the stand-ins for the clients of services that are not rebuilt: every connection fails
 * on the looper with API_UNAVAILABLE (16).
 */
public abstract class UnavailableClient implements Api.Client {
    public final Handler handler;
    public final ApiClient.ConnectionListener connectionListener;

    public UnavailableClient(Looper looper, ApiClient.ConnectionListener connectionListener) {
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
        writer.append(prefix).append(getClass().getSimpleName()).println(" (stand-in)");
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
