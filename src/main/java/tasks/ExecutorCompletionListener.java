/*
 * Adapts an OnCompleteListener to TaskListener by forwarding every completion, whatever its
 * outcome, to the listener on the given executor.
 */
package tasks;

import java.util.concurrent.Executor;

import taskapi.OnCompleteListener;
import taskapi.Task;
import taskapi.TaskListener;

public final class ExecutorCompletionListener<TResult> implements TaskListener<TResult> {
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;
    public Executor executor;

    public ExecutorCompletionListener(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // The callback runs under the lock and only while listener is non-null, so a
                // listener field set to null under this lock is never called.
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
