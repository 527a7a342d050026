/*
 * Adapts a GoogleApiClient to the ApiClientBase interface by forwarding reads, writes, context and
 * looper lookups to the wrapped client. Listener registration and removal do nothing, so
 * PendingResultHolder instances passed here are not tracked.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import api.Api;
import api.GoogleApiClient;
import com.google.android.gms.common.api.Result;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientWrapper extends ApiClientBase {

    @NotOnlyInitialized
    public final GoogleApiClient<?> client;

    @Override
    public final void registerListener(PendingResultHolder listener) {
    }

    @Override
    public final void unregisterListener(PendingResultHolder listener) {
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<R, A>> T enqueue(T request) {
        return client.doRead(request);
    }

    @Override
    public final <A extends Api.AnyClient,  T extends com.google.android.gms.common.api.internal.ApiMethodImpl<? extends Result, A>> T execute(T request) {
        return client.doWrite(request);
    }

    @Override
    public final Context getContext() {
        return client.getApplicationContext();
    }

    @Override
    public final Looper getLooper() {
        return client.getLooper();
    }

    /**
     * The wrapped client is the only state this class keeps, and every accessor above reads
     * through it.
     */
    public ClientWrapper( GoogleApiClient<?> client) {
        super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        this.client = client;
    }
}
