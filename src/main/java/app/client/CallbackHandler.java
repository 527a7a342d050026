/*
 * Delivers pending results and errors to a PendingResultHolder on the handler's Looper thread.
 * Message code 0 carries a PendingResult in obj, which is resolved against the owner's holder
 * under the owner's lock. Code 1 carries a RuntimeException, which is logged and then rethrown.
 * Any other code is only logged together with its value.
 */
package app.client;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zau;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import api.PendingResult;
import app.client2.Preconditions;
import mitt.JamBank.LogStub;

public final class CallbackHandler extends zau {
    public final PendingResultHolder owner;

    public CallbackHandler(PendingResultHolder owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                int what = msg.what;
                String text = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                        text + what);
                break;
            case 0:
                PendingResult result = (PendingResult) msg.obj;
                // Taking the owner's lock serializes this delivery with other users of the holder;
                // getReference must not return null here, or checkNotNull throws inside the lock.
                synchronized (PendingResultHolder.getLock(owner)) {
                    PendingResultHolder holder =
                            Preconditions.checkNotNull(PendingResultHolder.getReference(owner));
                    if (result == null) {
                        // A null result is never passed on as a result; the holder is failed with
                        // status code 13 instead.
                        PendingResultHolder.setFailedResult(holder, new Status(
                                13, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")));
                    } else if (result instanceof UnsupportedPendingResult) {
                        // An UnsupportedPendingResult is treated as a failure carrying its own
                        // status rather than as a normal result.
                        PendingResultHolder.setFailedResult(holder,
                                ((UnsupportedPendingResult) result).getStatus());
                    } else {
                        holder.setResult(result);
                    }
                }
                break;
            case 1:
                RuntimeException runtimeException = (RuntimeException) msg.obj;
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")
                        .concat(String.valueOf(runtimeException.getMessage())));
                // Rethrowing lets the exception leave handleMessage on the Looper's thread instead
                // of being swallowed after logging.
                throw runtimeException;
        }
    }
}
