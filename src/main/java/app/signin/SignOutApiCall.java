/*
 * Remote sign-out call: doExecute sends signOut through the connected client's service proxy, with
 * a callback that completes this call; a failure is reported as the Status itself, since Status is
 * a Result.
 */
package app.signin;

import android.os.RemoteException;

import api.Api;
import api.ApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignOutApiCall
extends BaseSignInApiCall {
    public SignOutApiCall(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ConnectionManager connectionManager = (ConnectionManager)client;
        ((SignInServiceProxy)connectionManager.getService()).signOut(new SignOutResultCallback(this), connectionManager.getOptions());
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
