/*
 * Turns a finished Play services task into its Bundle result. MessengerIpcClient.sendRequest
 * chains it onto a RequestManager reply. A failed task is logged at debug level and rethrown as an
 * IOException that wraps the task's exception.
 */
package app.messaging;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import mitt.JamBank.LogStub;

import static com.telnenor.security.StringDecoder.decode;

public final class BundleResultParser implements Continuation {
    /**
     * One shared instance is enough because the continuation holds no state.
     */
    public static final BundleResultParser INSTANCE = new BundleResultParser();

    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        String tag =decode("xzpy");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String valueOf = String.valueOf(task.getException());
            LogStub.log(tag, decode("xzpz") + valueOf);
        }
        throw new IOException(decode("xzp{"), task.getException());
    }
}
