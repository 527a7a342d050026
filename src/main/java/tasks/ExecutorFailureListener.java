/*
 * Forwards a finished task's exception to an OnFailureListener on the given executor, but only for
 * tasks that neither succeeded nor were canceled.
 */
package tasks;

import java.util.concurrent.Executor;

import taskapi.OnFailureListener;
import taskapi.Task;
import taskapi.TaskListener;

public final class ExecutorFailureListener<TResult> implements TaskListener<TResult> {
    public final Object lock = new Object();
    public OnFailureListener listener;
    public Executor executor;

    public ExecutorFailureListener(Executor executor, OnFailureListener listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // A canceled task is skipped even though it is not successful, so cancellation is never
        // reported as a failure.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        // The exception is read when the runnable runs on the executor, not when
                        // the completion was signalled.
                        listener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
