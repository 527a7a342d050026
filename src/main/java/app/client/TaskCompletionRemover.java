/*
 * Task listener that removes its TaskCompletionSource from the owner's pending tasks once the task
 * completes, whether it succeeded, failed or was cancelled.
 */
package app.client;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionRemover implements OnCompleteListener {
    public final TaskCompletionSource taskSource;
    public final ResultCallbacks owner;

    public TaskCompletionRemover(ResultCallbacks owner, TaskCompletionSource source) {
        this.owner = owner;
        this.taskSource = source;
    }

    @Override
    public final void onComplete(Task ignored) {
        ResultCallbacks.pendingTasks(owner).remove(taskSource);
    }
}
