package api;

import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;

/**
 * Abstractions useful for working with {@link PendingResult} objects.
 *
 */
public final class PendingResults {

	/**
	 * Returns a {@code PendingResult} that is already completed with
	 * {@code result}, whose status must not be successful.
	 */
	public static <R extends Result> PendingResult<R> immediateResult(R result, ApiClient client) {
		Preconditions.checkNotNull(result, StringDecoder.decode("uxrx"));
		// This runs after the null check because it dereferences result. A result whose status isSuccess()
		// is true is rejected here.
		Preconditions.checkArgument(!result.getStatus().isSuccess(), StringDecoder.decode("uxry"));

		ImmediatePendingResult<R> pendingResult = new ImmediatePendingResult<R>(client, result);
		// The same object is both the completed value and what createFailedResult returns, so
		// every failure path also yields this result.
		pendingResult.setResult(result);
		return pendingResult;
	}

	/**
	 * Returns a {@code PendingResult} that is already completed with
	 * {@code status}.
	 */
	public static PendingResult<Status> immediateStatusResult(Status status, ApiClient client) {
		Preconditions.checkNotNull(status, StringDecoder.decode("uxrx"));
		// Unlike immediateResult, this accepts any non-null status without checking isSuccess().
		StatusPendingResult pendingResult = new StatusPendingResult(ImmediatePendingResult.looperOf(client));
		pendingResult.setResult(status);
		return pendingResult;
	}
}
