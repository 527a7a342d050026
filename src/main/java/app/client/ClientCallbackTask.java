package app.client;

/** Work posted to a {@link ClientManager}'s looper that runs only while the client is still in the state that posted it. */
public abstract class ClientCallbackTask {
    public final ClientConnectionCallbacks state;

    public ClientCallbackTask(ClientConnectionCallbacks state) {
        this.state = state;
    }

    public abstract void execute();

    public final void run(ClientManager manager) {
        manager.lock.lock();
        try {
            if (manager.controller == state) {
                execute();
            }
        } finally {
            manager.lock.unlock();
        }
    }
}
