/*
 * Runnable that recomputes a DualClientConnectionManager's connection state while holding the
 * manager's lock. The lock is released in finally, even if the update throws.
 */
package app.client;

public final class ResultCleanupTask implements Runnable {
    public final DualClientConnectionManager client;

    public ResultCleanupTask(DualClientConnectionManager client) {
        this.client = client;
    }

    @Override
    public final void run() {
        DualClientConnectionManager.getLock(this.client).lock();

        try {
            DualClientConnectionManager.updateConnectionState(this.client);
        } finally {
            DualClientConnectionManager.getLock(this.client).unlock();
        }

    }
}
