/*
 * Scheduled 30 seconds after each request in MessengerIpcClient.sendInternal. It fails the task
 * with an IOException and logs only when trySetException succeeds, so a task a reply already
 * completed stays unchanged.
 */
package app.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

import mitt.JamBank.LogStub;

import static com.telnenor.security.StringDecoder.decode;

public final class TimeoutRunnable implements Runnable {
    public final TaskCompletionSource completionSource;

    public TimeoutRunnable(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void run() {
        if (this.completionSource.trySetException(new IOException(decode("x{tt")))) {
            LogStub.log(decode("xzpy"), decode("xzt\u007f"));
        }
    }
}
