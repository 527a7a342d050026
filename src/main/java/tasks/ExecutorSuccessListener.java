/*
 * Forwards a successful task's result to an OnSuccessListener on the given executor; failed or
 * canceled completions are dropped without calling it.
 */
package tasks;

import java.util.concurrent.Executor;

import taskapi.OnSuccessListener;
import taskapi.Task;
import taskapi.TaskListener;

public final class ExecutorSuccessListener<TResult> implements TaskListener<TResult> {
    public final Object lock = new Object();
    public OnSuccessListener<TResult> listener;
    public Executor executor;

    public ExecutorSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        if (!task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        // getResult is called on the executor thread, after the success check has
                        // already been made on the completing thread.
                        listener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
