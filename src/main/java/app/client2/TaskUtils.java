/*
 * Turns a PendingResult into a Task by attaching a StatusCallbackAdapter, which completes a
 * TaskCompletionSource when the status arrives. toVoidTask uses NullResultConverter so the task
 * succeeds with null. Every call shares one NoOpCallbacks instance as defaultHandler.
 */
package app.client2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public class TaskUtils {

    public static final ConnectionCallbacks defaultHandler;

    static {
        defaultHandler = new NoOpCallbacks();
    }

    public static <R extends Result, T> Task<T> toTask(final PendingResult<R> pendingResult, final ResultConverter<R, T> converter) {
        final ConnectionCallbacks handler = defaultHandler;
        final TaskCompletionSource source = new TaskCompletionSource();
        pendingResult.addStatusListener(new StatusCallbackAdapter(pendingResult, source, converter, handler));
        return source.getTask();
    }

    public static <R extends Result> Task<Void> toVoidTask(final PendingResult<R> pendingResult) {
        return toTask(pendingResult, new NullResultConverter());
    }

    public interface ResultConverter<R extends Result, T> {
        T convert(final R result);
    }
}
