package app.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The results and tasks of the calls running on one per-API connection, each with whether its
 * client needs sign-in, until they complete; a lost connection fails those still open.
 */
public final class ResultCallbacks {
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    public static Map pendingResults(ResultCallbacks callbacks) {
        return callbacks.pendingResults;
    }

    public static Map pendingTasks(ResultCallbacks callbacks) {
        return callbacks.pendingTasks;
    }

    public final void store(com.google.android.gms.common.api.internal.ApiMethodImpl result, boolean requiresSignIn) {
        pendingResults.put(result, requiresSignIn);
        result.addStatusListener(new ResultRemovalListener(this, result));
    }

    public final void trackTask(TaskCompletionSource source, boolean requiresSignIn) {
        pendingTasks.put(source, requiresSignIn);
        source.getTask().addOnCompleteListener(new TaskCompletionRemover(this, source));
    }

    public final void failAll(Status status) {
        for (Object result : new ArrayList(pendingResults.keySet())) {
            ((BasePendingResult) result).forceFailureUnlessReady(status);
        }
        for (Object source : new ArrayList(pendingTasks.keySet())) {
            ((TaskCompletionSource) source).trySetException(new ApiException(status));
        }
    }
}
