/*
 * A Runnable that times out one request by its id. If the request has already been answered,
 * timeoutRequest finds nothing and does nothing.
 */
package app.messaging;

public final class RequestTimeoutTask implements Runnable {

    public final MessengerIpcClient2 client;
    public final Request request;

    public RequestTimeoutTask(MessengerIpcClient2 client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void run() {
        this.client.timeoutRequest(this.request.requestId);
    }
}
