/*
 * Runs on the manager's handler thread to register a caller's completion source and then route its
 * task into the connection queue. Each run raises the binding count that UnbindTask later lowers,
 * all under the manager's lock.
 */
package app.remote.service;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class BindTask extends TaskRunnable {
    public final TaskRunnable task;
    public final TaskCompletionSource taskCompletionSource;
    public final RemoteServiceManager manager;

    public BindTask(RemoteServiceManager manager2, TaskCompletionSource source, TaskCompletionSource taskCompletionSource2, TaskRunnable task2) {
        super(source);
        this.manager = manager2;
        this.taskCompletionSource = taskCompletionSource2;
        this.task = task2;
    }

    @Override
    public final void execute() {
        // Holding the lock keeps tracking, the count change and enqueue together, so UnbindTask
        // and death handling never see a half-registered task.
        synchronized (manager.lock) {
            RemoteServiceManager.trackTask(manager, this.taskCompletionSource);
            // getAndIncrement returns the old value, so the message is logged only when another
            // binding was already counted, e.g. the count goes from 1 to 2.
            if (manager.bindingCount.getAndIncrement() > 0) {
                manager.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|vu"));
            }
            RemoteServiceManager.enqueue(manager, this.task);
        }
    }
}
