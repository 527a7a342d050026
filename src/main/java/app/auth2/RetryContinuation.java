package app.auth2;

import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;
import app.client2.Preconditions;

/**
 * Second stage of fetchTokenWithRetry. Successes pass through unchanged.
 */
public final class RetryContinuation<T> implements Continuation<T, Task<T>> {
    public final String siteKey;
    public final RecaptchaManager client;
    public final RecaptchaAction action;
    public final Continuation<String, Task<T>> next;

    public RetryContinuation(
            String siteKey,
            RecaptchaManager client,
            RecaptchaAction action,
            Continuation<String, Task<T>> next) {
        this.siteKey = siteKey;
        this.client = client;
        this.action = action;
        this.next = next;
    }

    @Override
    public Task<T> then(Task<T> task) {
        if (task.isSuccessful()) {
            return task;
        }
        Exception exception = Preconditions.checkNotNull(task.getException());
        // On a zzach.zzb failure, fetches the token again with the flag true and reruns next. The
        // retried task is not wrapped again, so there is at most one retry.
        if (zzach.zzb(exception)) {
            if (Log.isLoggable(StringDecoder.decode("u~tz"), Log.INFO)) {
                LogStub.log(StringDecoder.decode("u~tz"), StringDecoder.decode("u|sz") + siteKey);
            }
            return client.getToken(siteKey, true, action).continueWithTask(next);
        } else {
            // Other failures are passed on unchanged.
            return task;
        }
    }
}
