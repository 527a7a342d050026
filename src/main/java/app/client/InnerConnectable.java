package app.client;

import app.client2.Connectable;

/** Tells the callback dispatcher whether its client is connected. */
public final class InnerConnectable implements Connectable {
    public final ApiClientManager manager;

    public InnerConnectable(ApiClientManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean isConnected() {
        return manager.isConnected();
    }
}
