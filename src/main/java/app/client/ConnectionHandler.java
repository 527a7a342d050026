package app.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The reconnect messages of an {@link ApiClientManager}: 1 gives up waiting and connects, 2 resumes a pending reconnect. */
public final class ConnectionHandler extends Handler {
    public final ApiClientManager manager;

    public ConnectionHandler(ApiClientManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            ApiClientManager.cancelReconnectAndResume(manager);
        } else if (msg.what == 2) {
            ApiClientManager.resumeIfReconnecting(manager);
        }
    }
}
