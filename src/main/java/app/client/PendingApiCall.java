/*
 * Wraps an ApiMethodImpl as a queued call. execute runs it against the manager's client, and any
 * runtime failure or given status becomes the method's failed result. recordResult hands the
 * method to a collector.
 */
package app.client;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;
import mitt.JamBank.LogStub;

public final class PendingApiCall extends BaseApiCall {
    public final com.google.android.gms.common.api.internal.ApiMethodImpl pendingResult;

    public PendingApiCall(int type, com.google.android.gms.common.api.internal.ApiMethodImpl pendingResult) {
        super(type);
        // The wrapped method must not be null.
        this.pendingResult = Preconditions.checkNotNull(pendingResult, StringDecoder.decode(""));
    }

    @Override
    public final void failWithStatus(Status status) {
        try {
            // An IllegalStateException from setFailedResult is logged and swallowed, so a failure
            // never propagates from here.
            this.pendingResult.setFailedResult(status);
        }
        catch(IllegalStateException e) {
            LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    @Override
    public final void failWithException(Exception exception) {
        // The status message is the exception's simple class name, a separator, then its localized
        // message. A null message is appended as the text "null". The status code is 10.
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        String message = simpleName + StringDecoder.decode("") + localizedMessage;
        Status status = new Status(10, message);
        try {
            this.pendingResult.setFailedResult(status);
        }
        catch(IllegalStateException e) {
            LogStub.log(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    @Override
    public final void recordResult(ResultCallbacks collector, boolean flag) {
        collector.store(this.pendingResult, flag);
    }

    @Override
    public final void execute(GoogleApiManager manager) throws DeadObjectException {
        try {
            // Only RuntimeException is converted to a failed result; DeadObjectException goes to
            // the caller.
            this.pendingResult.run(manager.getClient());
        }
        catch(RuntimeException e) {
            this.failWithException(e);
        }
    }
}
