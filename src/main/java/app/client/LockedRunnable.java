/*
 * Runs execute while holding the controller's lock. A task that is interrupted by the time it
 * holds the lock, as cancel(true) does, returns without doing any work, and a RuntimeException is
 * passed to the client manager instead of escaping.
 */
package app.client;

public abstract class LockedRunnable implements Runnable {
    public final ConnectionController owner;

    public LockedRunnable(ConnectionController controller, Object orchestrator) {
        this.owner = controller;
    }

    @Override
    public final void run() {
        ConnectionController.getLock(owner).lock();
        try {
            if (Thread.interrupted()) return;

            execute();
        } catch (RuntimeException e) {
            ConnectionController.getApiClient(owner).reportRuntimeException(e);
        } finally {
            ConnectionController.getLock(owner).unlock();
        }
    }

    public abstract void execute();
}
