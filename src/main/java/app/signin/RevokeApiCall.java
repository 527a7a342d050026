/*
 * Remote revoke call: doExecute sends revokeAccess through the connected client's service proxy,
 * with a callback that completes this call; a failure becomes the bare Status, which is itself a
 * Result.
 */
package app.signin;

import android.os.RemoteException;

import api.Api;
import api.ApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class RevokeApiCall
extends BaseSignInApiCall {
    public RevokeApiCall(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ConnectionManager connectionManager = (ConnectionManager)client;
        ((SignInServiceProxy)connectionManager.getService()).revokeAccess(new RevokeResultCallback(this), connectionManager.getOptions());
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
