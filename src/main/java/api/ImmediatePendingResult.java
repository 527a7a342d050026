package api;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose failed result is the result it was created with.
 */
public final class ImmediatePendingResult<R extends Result> extends BasePendingResult<R> {

	public final Result result;

	public ImmediatePendingResult(ApiClient client, Result result) {
		super(looperOf(client));
		this.result = result;
	}

	/**
	 * The status is ignored, and the result stored at construction is always returned. The cast to
	 * R is unchecked.
	 */
	@Override
	public final R createFailedResult(Status status) {
		return (R)result;
	}

	/** Results of no client are delivered on the main looper. */
	static Looper looperOf(ApiClient client) {
		return client != null ? client.getLooper() : Looper.getMainLooper();
	}
}
