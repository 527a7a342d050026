/*
 * Handles messages on a looper thread: message 1 triggers a fresh availability check through
 * GoogleApiAvailability and a notification when the result is a known error, and any other message
 * code is logged with its number.
 */
package app.availability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.base.zau;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

/**
 * Handler for resolving errors if Google Play services is not available.
 */
@SuppressLint("HandlerLeak")
public final class ErrorHandler extends zau
{
	/**
	 * The application context.
	 */
	public final Context  appContext;

	public ErrorHandler(GoogleApiAvailability helper, Context context)
	{
		// Uses the current thread's looper when it has one and the main looper otherwise, so
		// construction works on any thread.
		super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
		this.helper = helper;
		appContext = context.getApplicationContext();
	}

	/**
	 * The GoogleApiAvailability helper to use when handling errors.
	 */
	public final GoogleApiAvailability helper;

	@Override
	public final void handleMessage(Message message)
	{
		if (message.what == 1)
		{
			int error = helper.getAvailabilityStatus(appContext);
			if (helper.isKnownErrorCode(error))
				helper.showErrorNotification(appContext, error);
			return;
		}
		// Any message code other than 1 is only logged, with the code appended to the decoded
		// text.
		StringBuilder sb = new StringBuilder(StringDecoder.decode("x{w\u007f"));
		sb.append(message.what);
		LogStub.log(StringDecoder.decode("x{wx"), sb.toString());
	}
}
