package api;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Representation of an asynchronous {@link Result}.
 */
public abstract class PendingResult<R extends Result> {

	/**
	 * Sets listener for when the status of the {@link PendingResult} is
	 * updated. Not supported by default.
	 */
	public void addStatusListener(StatusListener statusListener) {
		// Subclasses that support status listeners must override this. The base class always
		// throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	/**
	 * Blocks the current thread until a {@link Result} is available or the
	 * timeout is reached.
	 */
	public abstract R await(long timeout, TimeUnit timeUnit);

	/**
	 * Blocks the current thread until a {@link Result} is available.
	 */
	public abstract R await();

	/**
	 * Cancels the given {@link PendingResult}.
	 */
	public abstract void cancel();

	/**
	 * Returns whether the {@link PendingResult} has been canceled.
	 */
	public abstract boolean isCanceled();

	/**
	 * Registers a {@link ResultCallback}.
	 */
	public abstract void setResultCallback(ResultCallback<? super R> resultCallback);

	/**
	 * Registers a {@link ResultCallback} with a timeout.
	 */
	public abstract void setResultCallback(ResultCallback<? super R> resultCallback, long timeout, TimeUnit timeUnit);

	/**
	 * Creates a new result by applying the passed transform to the current
	 * result. Not supported by default.
	 */
	public <S extends Result> TransformedResult<S> then(ResultTransform<? super R, ? extends S> resultTransform) {
		// Subclasses that support transforms must override this. The base class always throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	/**
	 * A receiver for status updates of a {@link PendingResult}.
	 */
	public interface StatusListener {

		/**
		 * Receives the status each time the pending result's status is updated.
		 */
		void onStatus(Status status);
	}
}
