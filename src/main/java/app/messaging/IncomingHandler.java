/*
 * Main-looper handler behind MessengerIpcClient's reply Messenger. Each incoming Message goes
 * unchanged to MessengerIpcClient.dispatchMessage, along with the owning client, and that method
 * does all the parsing.
 */
package app.messaging;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.cloudmessaging.zzf;

public final class IncomingHandler extends zzf {
    public final MessengerIpcClient client;

    public IncomingHandler(MessengerIpcClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public final void handleMessage(Message message) {
        MessengerIpcClient.dispatchMessage(this.client, message);
    }
}
