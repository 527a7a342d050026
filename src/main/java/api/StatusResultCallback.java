package api;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

/**
 * Base class for callbacks to {@link PendingResult#setResultCallback} where {@code R} is a
 * {@link Result} that provides a {@link Status}.
 * <p>
 * Successful results go to {@link #onSuccess}; otherwise the status goes to
 * {@link #onFailure} and a releasable result is released.
 *
 */
public abstract class StatusResultCallback<R extends Result> implements ResultCallback<R> {

	/**
	 * Called in response to a fulfilled {@link PendingResult}.
	 */
	public abstract void onSuccess(R result);

	/**
	 * Called in response to an unfulfilled {@link PendingResult}.
	 */
	public abstract void onFailure(Status status);

	@Override
	public final void onResult(R result) {
		Status status = result.getStatus();
		// The branch depends only on status.isSuccess(). onSuccess receives the whole result, while
		// onFailure receives only its status.
		if (status.isSuccess()) {
			onSuccess(result);
		} else {
			onFailure(status);
			// Release runs after onFailure, so onFailure can still use the result. A
			// RuntimeException from release is logged, not rethrown, and successful results are
			// never released here.
			if (result instanceof Releasable) {
				try {
					((Releasable) result).release();
				} catch (RuntimeException e) {
					String valueOf = String.valueOf(result);
					String message = StringDecoder.decode("{\u007ft~").concat(valueOf);
					LogStub.log(StringDecoder.decode("uy{y"), message, e);
				}
			}
		}
	}
}
