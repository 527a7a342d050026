/*
 * Runnable base: run calls execute and routes any Exception into the optional completion source,
 * so failures reach the caller's Task instead of the thread.
 */
package app.remote.service;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskRunnable implements Runnable {
    private final TaskCompletionSource taskSource;

    public abstract void execute();

    public TaskRunnable() {
        // The no-arg form leaves no source, so setError does nothing for such tasks.
        this.taskSource = null;
    }

    public TaskRunnable(TaskCompletionSource source) {
        this.taskSource = source;
    }

    public void setError(Exception error) {
        TaskCompletionSource source = this.taskSource;
        if (source != null) {
            // trySetException does nothing if the Task has already completed.
            source.trySetException(error);
        }
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception cause) {
            setError(cause);
        }
    }

    public final TaskCompletionSource getTaskSource() {
        return this.taskSource;
    }
}
