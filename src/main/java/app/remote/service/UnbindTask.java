/*
 * Posted by scheduleUnbind: lowers the binding count and, when it reaches zero, unbinds a
 * connected service and fails outstanding completion sources.
 */
package app.remote.service;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class UnbindTask extends TaskRunnable {
    public final RemoteServiceManager manager;

    public UnbindTask(RemoteServiceManager manager2) {
        manager = manager2;
    }

    @Override
    public final void execute() {
        synchronized (manager.lock) {
            // A count already at zero is not decremented, so it cannot go negative; e.g. a count
            // of 2 becomes 1 and only logs, while a count of 1 becomes 0 and unbinds.
            if (manager.bindingCount.get() <= 0 || manager.bindingCount.decrementAndGet() <= 0) {
                // unbindService needs the connection the bind used, so it is called only when a
                // service is set.
                if (manager.service != null) {
                    manager.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|v~"));
                    manager.context.unbindService(manager.connection);
                    manager.binding = false;
                    manager.service = null;
                    manager.connection = null;
                }
                manager.failPendingTasks();
            } else {
                manager.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|v}"));
            }
        }
    }
}
