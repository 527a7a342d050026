package app.client;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import app.availability.ConnectionResult;

/**
 * Starts the resolution of a posted result while its callback is started, through the callback's
 * host fragment, which hands the outcome back to it: the result's own resolution (through basement's
 * {@link GoogleApiActivity}) comes back as request 1, the services error page as request 2; a result
 * with neither is reported as resolved at once.
 */
public final class ResolveRunnable implements Runnable {
    public final ResolveLifecycleCallback callback;
    public final ResolutionResult result;

    public ResolveRunnable(ResolveLifecycleCallback callback, ResolutionResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        if (!callback.started) {
            return;
        }
        ConnectionResult connectionResult = result.getConnectionResult();
        Activity activity = callback.getActivity();
        LifecycleFragment host = callback.getHost();
        if (connectionResult.hasResolution()) {
            host.startActivityForResult(GoogleApiActivity.zaa(activity, connectionResult.getResolution(), result.getCode(), false), 1);
            return;
        }
        Intent intent = callback.availability.getErrorResolutionIntent(activity, connectionResult.getErrorCode(), null);
        if (intent != null) {
            host.startActivityForResult(intent, 2);
            return;
        }
        callback.resolveWith(connectionResult, result.getCode());
    }
}
