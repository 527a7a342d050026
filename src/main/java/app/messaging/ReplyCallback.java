/*
 * Handles reply Messages, treating arg1 as the request id. The matching request is removed from
 * the client's active map under the client lock, and the client may then unbind if nothing else is
 * outstanding. After that, the reply Bundle either fails the request with code 4, when an error
 * flag is set, or is passed to the request's handleResult. Every message is reported as handled.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public final class ReplyCallback implements Handler.Callback {

    public final MessengerIpcClient2 client;

    public ReplyCallback(MessengerIpcClient2 client) {
        this.client = client;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String tag = StringDecoder.decode("xzsz");
        int requestId = msg.arg1;
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String str = StringDecoder.decode("xzwu") + requestId;
            LogStub.log(StringDecoder.decode("xzsz"), str);
        }

        MessengerIpcClient2 client = this.client;
        Request request;
        synchronized (client) {
            request = (Request) client.activeRequests.get(requestId);
            // A reply whose id is not active, for example one that already timed out, is logged
            // and consumed.
            if (request == null) {
                LogStub.log(StringDecoder.decode("xzsz"),
                        StringDecoder.decode("xzt|") + requestId);
                return true;
            }

            client.activeRequests.remove(requestId);
            // The removal must come first: once the last entry is gone the size is zero, and a
            // connected client with an empty queue unbinds.
            client.unbindIfIdle();
        }

        // Results are delivered outside the client lock
        Bundle data = msg.getData();
        if (data.getBoolean(StringDecoder.decode("xzt}"), false)) {
            String reason = StringDecoder.decode("xzt~");
            request.fail(new IpcException(4, reason, null));
        } else {
            request.handleResult(data);
        }
        return true;
    }
}
