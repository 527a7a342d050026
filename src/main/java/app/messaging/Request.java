/*
 * The base type for one IPC call. It holds the id used to match a reply, a message type, a payload
 * Bundle and a TaskCompletionSource that callers observe. Subclasses turn a reply Bundle into an
 * outcome in handleResult. succeed and fail complete the task, logging at debug level first.
 * toString builds a description from the type, the id and usesBundle.
 */
package app.messaging;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public abstract class Request {
    public final int messageType;
    public final int requestId;
    public final Bundle data;
    /**
     * It can be completed only once. A second setResult or setException throws
     * IllegalStateException, which is why each request is removed from the active map before it
     * completes.
     */
    public final TaskCompletionSource completion = new TaskCompletionSource();


    public abstract void handleResult(Bundle bundle);

    public abstract boolean usesBundle();

    public Request(int requestId, int messageType, Bundle data) {
        this.requestId = requestId;
        this.messageType = messageType;
        this.data = data;
    }

    public final void fail(IpcException exception) {
        String tag = StringDecoder.decode("xzsz");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String self = this.toString();
            String error = exception.toString();
            String message = StringDecoder.decode("xzpt") + self + StringDecoder.decode("xzpu") + error;
            LogStub.log(tag, message);
        }

        this.completion.setException(exception);
    }

    /**
     * The value passed here, which may be null, becomes the task's result.
     */
    public final void succeed(Object obj) {
        String tag = StringDecoder.decode("xzsz");
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String self = this.toString();
            String result = String.valueOf(obj);
            String message = StringDecoder.decode("xzq|") + self + StringDecoder.decode("xzpu") + result;
            LogStub.log(tag, message);
        }

        this.completion.setResult(obj);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String byteArgsLength = StringDecoder.decode("xzq}");
        builder.append(byteArgsLength).append(this.messageType).append(StringDecoder.decode("xzq~")).append(this.requestId).append(StringDecoder.decode("xzq\u007f")).append(usesBundle()).append(StringDecoder.decode("\u007fxwz"));
        return builder.toString();
    }

}
