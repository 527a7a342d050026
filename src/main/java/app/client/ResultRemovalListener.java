/*
 * Status listener that removes its pending result from the owner's collection, obtained through
 * ResultCallbacks.pendingResults, once that result completes, whatever the status.
 */
package app.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.PendingResult;

public final class ResultRemovalListener implements PendingResult.StatusListener {
    public final BasePendingResult pendingResult;
    public final ResultCallbacks owner;

    public ResultRemovalListener(ResultCallbacks owner, BasePendingResult result) {
        this.owner = owner;
        this.pendingResult = result;
    }

    @Override
    public final void onComplete(Status ignored) {
        ResultCallbacks.pendingResults(owner).remove(pendingResult);
    }
}
