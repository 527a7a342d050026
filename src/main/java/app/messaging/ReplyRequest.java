/*
 * Request whose result is the nested bundle stored under one key of the reply extras.
 */
package app.messaging;

import android.os.Bundle;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class ReplyRequest extends Request {
    public ReplyRequest(int i, int requestType, Bundle bundle) {
        // The type passed to the superclass is always 1, whatever requestType holds.
        super(i, 1, bundle);
    }

    @Override
    public final void handleResult(Bundle extras) {
        Bundle bundle = extras.getBundle(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t|"));
        // A missing nested bundle completes with Bundle.EMPTY, so succeed never receives null.
        if (bundle == null) {
            bundle = Bundle.EMPTY;
        }
        succeed(bundle);
    }

    @Override
    public final boolean usesBundle() {
        return false;
    }
}
