/*
 * Cancels availability error notifications for a controller's context when run, fetching both the
 * availability helper and the context through static accessors on ConnectionController.
 */
package app.client;

/**
 * Hands the controller's context to its availability helper.
 */
public final class CallbackRunner implements Runnable {
    public final ConnectionController client;

    public CallbackRunner(ConnectionController client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ConnectionController client = this.client;
        ConnectionController.getApiAvailability(client)
                .cancelAvailabilityErrorNotifications(ConnectionController.getContext(client));
    }
}
