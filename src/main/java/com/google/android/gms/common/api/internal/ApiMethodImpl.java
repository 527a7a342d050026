package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiClient;
import app.client2.Preconditions;

/**
 * A call of one {@link Api}, queued on a multi-API client with {@code enqueue} or run with
 * {@code execute} on that API's client once it is connected; its result is a pending result on the
 * client's looper.
 */
public abstract class ApiMethodImpl<R extends Result, A extends Api.AnyClient> extends BasePendingResult<R> {
    public final Api<?> api;
    public final Api.ClientKey<?> clientKey;

    public ApiMethodImpl(Api<?> api, ApiClient client) {
        super(Preconditions.checkNotNull(client).getLooper());
        this.api = Preconditions.checkNotNull(api);
        this.clientKey = api.getClientKey();
    }

    /** Makes the call on the connected client; the result is set here or later. */
    protected abstract void doExecute(A client) throws RemoteException;

    public final Api<?> getApi() {
        return api;
    }

    public final Api.ClientKey<?> getClientKey() {
        return clientKey;
    }

    /**
     * A lost service fails the call with status 8 and is passed on, so that the client learns of
     * the lost connection; any other remote failure only fails the call.
     */
    public final void run(A client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage()));
            throw e;
        } catch (RemoteException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage()));
        }
    }

    public final void setFailedResult(Status status) {
        Preconditions.checkArgument(!status.isSuccess());
        setResult(createFailedResult(status));
    }
}
