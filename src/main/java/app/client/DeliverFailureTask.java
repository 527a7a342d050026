/*
 * Posted to the ConnectionService handler to apply a connection result to the GoogleApiManager
 * registered under the handler's API key. A success marks the handler ready. It then retries the
 * signed-in service request, or, for clients that need no sign-in, requests the remote service
 * directly. A failure is passed to the manager unchanged.
 */
package app.client;

import app.availability.ConnectionResult;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;
import mitt.JamBank.LogStub;

public final class DeliverFailureTask implements Runnable {
    public final SignInResultHandler owner;
    public final ConnectionResult result;

    public DeliverFailureTask(SignInResultHandler owner, ConnectionResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        GoogleApiManager manager = (GoogleApiManager) ConnectionService.getManagersByKey(this.owner.owner).get(SignInResultHandler.getClientKey(this.owner));
        // When no manager is registered for the key, the result is dropped.
        if (manager == null) {
        } else {
            if (this.result.isSuccess()) {
                SignInResultHandler.setReady(this.owner, true);
                // For sign-in clients the request only goes out if an account accessor has already
                // been stored by onAuthorized.
                if (SignInResultHandler.getClient(this.owner).requiresSignIn()) {
                    SignInResultHandler.retryRequest(this.owner);
                } else {
                    try {
                        SignInResultHandler handler = this.owner;
                        SignInResultHandler.getClient(handler).getRemoteService(null, SignInResultHandler.getClient(handler).getScopesForConnectionlessNonSignIn());
                    } catch (SecurityException e) {
                        LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), e);
                        SignInResultHandler.getClient(this.owner).disconnect(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
                        manager.onResult(new ConnectionResult(10), null);
                    }
                }
            } else {
                manager.onResult(this.result, null);
            }
        }
    }
}
