/*
 * Base for a pending result owned by a BaseServiceClient. ConnectionHandler either delivers it
 * through deliverResult, which calls onResult, or expires it through onExpired. Both paths end in
 * unregister, which removes it from the owner's pending list. result and delivered are read and
 * written under the instance lock.
 */
package app.client2;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import mitt.JamBank.LogStub;

public abstract class ResultCallback {
    public Object result;
    public boolean delivered;
    public final BaseServiceClient owner;

    public ResultCallback(BaseServiceClient owner, Object value) {
        this.owner = owner;
        this.result = value;
        this.delivered = false;
    }

    public final void clearResult() {
        synchronized (this) {
            this.result = null;
        }
    }

    /**
     * The result is cleared first, so a later deliverResult skips onResult; the removal happens
     * while holding the pending list's lock.
     */
    public final void unregister() {
        this.clearResult();
        synchronized (BaseServiceClient.getPendingCallbacks(this.owner)) {
            BaseServiceClient.getPendingCallbacks(this.owner).remove(this);
        }
    }

    public abstract void onResult(Object object);

    public abstract void onExpired();

    public final void deliverResult() {
        boolean delivered;
        Object value;
        synchronized (this) {
            value = this.result;
            delivered = this.delivered;
        }
        // A repeated delivery is only logged here; onResult is then skipped unless a result
        // remains, and unregister has already cleared it after the first delivery.
        if (delivered) {
            String string = this.toString();
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyqu"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyz{") + string + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyzt"));
        }
        if (value != null) {
            // onResult runs outside the lock. If it throws a RuntimeException, the exception
            // propagates, delivered is not set and unregister is not called.
            try {
                this.onResult(value);
            } catch (RuntimeException ex) {
                throw ex;
            }
        }
        synchronized (this) {
            this.delivered = true;
        }
        this.unregister();
    }
}
