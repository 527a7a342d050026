/*
 * Bridges a PendingResult to a Task. On success it fetches the result with a zero-timeout await,
 * since the status callback means the result is ready, and stores the converted value in the
 * TaskCompletionSource. On failure it sets an exception built by StatusConverter.toResult.
 */
package app.client2;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class StatusCallbackAdapter implements PendingResult.StatusListener {

    public final PendingResult pendingResult;
    public final TaskCompletionSource taskSource;
    public final TaskUtils.ResultConverter converter;
    public final ConnectionCallbacks handler;

    public StatusCallbackAdapter(final PendingResult pendingResult, final TaskCompletionSource taskSource, final TaskUtils.ResultConverter converter, final ConnectionCallbacks connectionCallbacks) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.converter = converter;
        this.handler = connectionCallbacks;
    }

    @Override
    public final void onComplete(final Status status) {
        if (status.isSuccess()) {
            final com.google.android.gms.common.api.Result result = this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
            this.taskSource.setResult(this.converter.convert(result));
            return;
        }
        // A failed status completes the task exceptionally, so the converter never sees it.
        this.taskSource.setException(StatusConverter.toResult(status));
    }

}
