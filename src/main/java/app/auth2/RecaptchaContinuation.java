package app.auth2;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaException;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;
import mitt.JamBank.LogStub;

/**
 * Turns a reCAPTCHA client task into the token task for the stored action. The manager passed to
 * the constructor is not kept.
 */
public final class RecaptchaContinuation implements Continuation {
    public final RecaptchaAction action;

    public RecaptchaContinuation(RecaptchaManager recaptchaManager, RecaptchaAction recaptchaAction) {
        this.action = recaptchaAction;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        if (task.isSuccessful()) {
            return ((RecaptchaTasksClient) task.getResult()).executeTask(this.action);
        }
        Exception exception = Preconditions.checkNotNull(task.getException());
        // A RecaptchaException does not propagate. It is logged only when the tag is loggable at
        // INFO, then replaced by a successful task holding a fixed string.
        if (exception instanceof RecaptchaException) {
            String tag = StringDecoder.decode("u~{z");
            if (Log.isLoggable(tag, Log.INFO)) {
                LogStub.log(tag, new StringBuilder(StringDecoder.decode("u~{{")).append(exception.getMessage()).toString());
            }
            return Tasks.forResult(StringDecoder.decode("z{"));
        }
        return Tasks.forException(exception);
    }
}
