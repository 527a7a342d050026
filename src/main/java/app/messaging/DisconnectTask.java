/*
 * A Runnable posted when the service disconnects; it fails the whole client with code 2 on the
 * scheduler thread.
 */
package app.messaging;

import com.telnenor.security.StringDecoder;

public final class DisconnectTask implements Runnable {

    public final MessengerIpcClient2 client;

    public DisconnectTask(MessengerIpcClient2 client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.fail(2, StringDecoder.decode("xztu"));
    }
}
