package app.auth2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.StringDecoder;

import app.auth.AuthFailureException;
import mitt.JamBank.LogStub;

/**
 * Logs the failure, then always completes the task, so anything waiting on it is never left
 * pending.
 */
public final class FailureListener implements OnFailureListener {

    public final TaskCompletionSource taskSource;

    public FailureListener(RecaptchaTokenProvider provider, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onFailure(Exception exception) {
        // The format takes one argument, the exception message, which may be null.
        String formatString = StringDecoder.decode("u}{~");
        Object[] arguments = new Object[1];
        arguments[0] = exception.getMessage();
        String message = String.format(formatString, (Object[]) arguments);
        LogStub.log(RecaptchaTokenProvider.getTag(), message);
        // Only errors with a matching code fail the task; otherwise a built result is set.
        if ((exception instanceof AuthFailureException) && ((AuthFailureException) exception).getErrorCode().endsWith(StringDecoder.decode("u}uz"))) {
            this.taskSource.setException(exception);
        } else {
            // Non-matching failures resolve with a default-built token result, not an error.
            this.taskSource.setResult(new TokenBuilder().build());
        }
    }
}
