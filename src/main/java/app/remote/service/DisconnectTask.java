/*
 * Posted after a disconnect: stops death notifications for the old binder, drops the service so
 * the next enqueue starts a new bind, and clears the binding flag.
 */
package app.remote.service;

public final class DisconnectTask extends TaskRunnable {
    public final BindingConnection outer;

    public DisconnectTask(BindingConnection outer2) {
        this.outer = outer2;
    }

    @Override
    public final void execute() {
        RemoteServiceManager manager = this.outer.owner;
        RemoteServiceManager.unlinkDeath(manager);
        manager.service = null;
        manager.binding = false;
    }
}
