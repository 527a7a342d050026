/*
 * Loader whose background load blocks until the clients that began a sign-in report back through
 * onComplete, with a time limit. loadInBackground counts the clients whose maybeSignIn accepts
 * this listener, then waits for that many permits.
 */
package app.signin;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import mitt.JamBank.LogStub;

import android.content.AsyncTaskLoader;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class PendingResultLoader
extends AsyncTaskLoader
implements SignInConnectionListener {
    /**
     * Starts with no permits; each release stands for one finished sign-in.
     */
    public final Semaphore semaphore = new Semaphore(0);
    public final Set<GoogleApiClient> pendingCalls;

    public PendingResultLoader(Context context, Set<GoogleApiClient> set) {
        super(context);
        this.pendingCalls = set;
    }

    // waits up to five seconds for every client that started a sign-in
    @Override
    public final Object loadInBackground() {
        int n = 0;
        for (GoogleApiClient apiClient : this.pendingCalls) {
            if (apiClient.maybeSignIn(this)) {
                n++;
            }
        }
        try {
            // The return value is ignored, so a timeout and full success both fall through to
            // return null; with n of 0 this returns at once.
            this.semaphore.tryAcquire(n, 5L, TimeUnit.SECONDS);
        }
        catch (InterruptedException interruptedException) {
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrrx"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrry"), interruptedException);
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public final void onComplete() {
        this.semaphore.release();
    }

    @Override
    public final void onStartLoading() {
        // Draining first drops permits left over from an earlier load, which would otherwise let
        // the next wait end early.
        this.semaphore.drainPermits();
        this.forceLoad();
    }
}
