package api;

import com.google.android.gms.common.api.ApiException;
import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

/**
 * An {@code Exception} that can be used to resolve the failed API call that generated it.
 *
 * @see ApiException
 * @see #startResolution(Activity, int)
 */
public class ResolvableApiException extends ApiException {

	public ResolvableApiException(Status status) {
		super(status);
	}

	/**
	 * Starts the resolution of the failed status from {@code activity}.
	 *
	 * @param requestCode the request code passed on with the resolution
	 * @throws IntentSender.SendIntentException if the resolution cannot be launched
	 */
	public void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		// The activity and request code are passed to the status unchanged. Any
		// SendIntentException propagates to the caller.
		getStatus().startResolutionForResult(activity, requestCode);
	}
}
