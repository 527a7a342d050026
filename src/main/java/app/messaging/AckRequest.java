/*
 * A request whose reply Bundle carries a boolean flag: handleResult completes the task with null
 * when the flag is true and fails it with code 4 otherwise.
 */
package app.messaging;

import android.os.Bundle;

import com.telnenor.security.StringDecoder;

public final class AckRequest extends Request {
    public AckRequest(int requestId, int messageType, Bundle data) {
        super(requestId, messageType, data);
    }

    @Override
    public final boolean usesBundle() {
        return true;
    }

    @Override
    public final void handleResult(Bundle bundle) {
        String str = StringDecoder.decode("xzp~");
        // A missing key reads as false, so an empty reply Bundle counts as a failure.
        if (bundle.getBoolean(str, false)) {
            this.succeed(null);
        } else {
            str = StringDecoder.decode("xzp\u007f");
            this.fail(new IpcException(4, str, null));
        }

    }
}
