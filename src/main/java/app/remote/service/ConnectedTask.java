/*
 * Runs on the handler thread once the service connects: builds the interface from the binder,
 * links death notification, ends the binding state and replays the tasks queued while the bind was
 * in progress.
 */
package app.remote.service;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public final class ConnectedTask extends TaskRunnable {
    public final IBinder binder;
    public final BindingConnection outer;

    public ConnectedTask(BindingConnection outer2, IBinder binder2) {
        this.outer = outer2;
        this.binder = binder2;
    }

    @Override
    public final void execute() {
        RemoteServiceManager manager = this.outer.owner;
        manager.service = (IInterface) manager.serviceFactory.create(this.binder);
        RemoteServiceManager.linkDeath(manager);
        // Clearing binding before the replay means enqueue, from now on, runs tasks directly
        // instead of queuing them.
        manager.binding = false;
        for (Runnable run : (List<Runnable>) manager.pendingTasks) {
            run.run();
        }
        manager.pendingTasks.clear();
    }
}
