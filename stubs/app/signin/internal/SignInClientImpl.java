package app.signin.internal;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

import api.ApiClient;
import app.availability.ConnectionResult;
import app.availability.GoogleApiAvailabilityLight;
import app.client2.AccountAccessor;
import app.client2.BaseServiceClient;
import app.signin.SignInClient;

/**
 * Stand-in for the sign-in service's client: the sign-in service is not rebuilt, so every
 * connection and sign-in is answered on the looper with API_UNAVAILABLE (16), and the APIs of a
 * multi-API client that need sign-in fail to connect while the others connect without it.
 */
public final class SignInClientImpl implements SignInClient {
    public final Handler handler;
    public final ApiClient.ConnectionListener connectionListener;

    public SignInClientImpl(Looper looper, ApiClient.ApiOptions connectionCallbacks, ApiClient.ConnectionListener connectionListener) {
        this.handler = new Handler(looper);
        this.connectionListener = connectionListener;
    }

    @Override
    public void connect() {
        handler.post(() -> connectionListener.onConnectionFailed(new ConnectionResult(16)));
    }

    @Override
    public void connect(BaseServiceClient.ConnectionResultListener listener) {
        handler.post(() -> listener.onConnectionResult(new ConnectionResult(16)));
    }

    @Override
    public void signIn(SignInCallbackStub callback) {
        handler.post(() -> callback.onComplete(new SignInResponse(new ConnectionResult(16), null)));
    }

    @Override
    public void signOut() {
    }

    @Override
    public void updateAccount(AccountAccessor accountAccessor, boolean hasSavedScopes) {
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
        writer.append(prefix).println("SignInClientImpl (stand-in)");
    }

    @Override
    public boolean providesSignIn() {
        return true;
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
