/*
 * Tracks sign-in for one Api.Client that a ConnectionService registers under an ApiKey. It stores
 * the account accessor and scopes from a successful authorization. Connection results are posted
 * to the service's handler as a DeliverFailureTask. The remote service is requested only once both
 * the ready flag and the accessor are set, so whichever of the two events arrives second triggers
 * the request.
 */
package app.client;

import android.os.Handler;
import android.util.Log;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import api.Api;
import app.availability.ConnectionResult;
import app.client2.AccountAccessor;
import app.client2.BaseServiceClient;

import java.util.Set;

public final class SignInResultHandler implements BaseServiceClient.ConnectionResultListener, SignInCallbacks {
    public final ConnectionService owner;
    public final Api.Client client;
    public final ApiKey getClientKey;
    public AccountAccessor info;
    public Set scopes;
    public boolean ready;

    @Override
    public final void onAuthorized(AccountAccessor info, Set scopes) {
        // A null accessor or null scopes counts as a failure: a wtf log entry is written and
        // ConnectionResult code 4 goes to onAuthFailed.
        if (info == null || scopes == null) {

            Exception exception = new Exception();
            Log.wtf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), exception);
            this.onAuthFailed(new ConnectionResult(4));
            return;
        }

        this.info = info;
        this.scopes = scopes;
        this.requestService();
    }

    @Override
    public final void onAuthFailed(ConnectionResult result) {

        // Failures go to the GoogleApiManager registered under this handler's key; when none is
        // registered, the failure is ignored.
        GoogleApiManager manager = (GoogleApiManager) ConnectionService.getManagersByKey(this.owner).get(this.getClientKey);
        if (manager != null) {
            manager.onFailure(result);
        }


    }

    @Override
    public final void onConnectionResult(ConnectionResult result) {

        // The result is handled on the service's handler rather than in the calling thread.
        Handler handler = ConnectionService.getHandler(this.owner);
        handler.post(new DeliverFailureTask(this,result));
    }

    public final void requestService() {
        // Both conditions are needed, because the connection result and the authorization arrive
        // through separate callbacks in either order.
        if (this.ready && this.info != null) {
            this.client.getRemoteService(this.info, this.scopes);
        }

    }

    public SignInResultHandler(ConnectionService owner, Api.Client client, ApiKey apiKey) {
        super();
        this.owner = owner;
        this.info = null;
        this.scopes = null;
        this.ready = false;
        this.client = client;
        this.getClientKey = apiKey;
    }

    public static Api.Client getClient(SignInResultHandler handler) {
        return handler.client;
    }

    public static ApiKey getClientKey(SignInResultHandler handler) {
        return handler.getClientKey;
    }

    public static void setReady(SignInResultHandler handler, boolean ready) {
        handler.ready = true;
    }

    public static void retryRequest(SignInResultHandler handler) {
        handler.requestService();
    }
}
