package app.client;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import app.availability.ConnectionResult;

/**
 * Starts the resolution of a posted result while its callback is started: the result's own
 * resolution comes back as request 1, the services error page as request 2; a result with neither
 * is reported as resolved at once.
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
        if (connectionResult.hasResolution()) {
            try {
                activity.startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), 1, null, 0, 0, 0);
                return;
            } catch (IntentSender.SendIntentException e) {
                callback.resolveWith(connectionResult, result.getCode());
                return;
            }
        }
        Intent intent = callback.availability.getErrorResolutionIntent(activity, connectionResult.getErrorCode(), null);
        if (intent != null) {
            activity.startActivityForResult(intent, 2);
            return;
        }
        callback.resolveWith(connectionResult, result.getCode());
    }
}
