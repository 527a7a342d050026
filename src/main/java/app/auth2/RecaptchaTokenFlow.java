package app.auth2;

import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;
import app.client2.Preconditions;

/**
 * Base for a request that may need a reCAPTCHA token. Subclasses build the request in
 * requestToken, and fetchToken decides whether a token is fetched first.
 */
public abstract class RecaptchaTokenFlow<T> {

    /**
     * Asks for a token with the flag false and hands it to next. If that fails with an error
     * matching zzach.zzb, RetryContinuation repeats once with the flag true.
     */
    public static <T> Task<T> fetchTokenWithRetry(
            RecaptchaManager client,
            RecaptchaAction action,
            String siteKey,
            Continuation<String, Task<T>> next) {
        Task<String> firstAttempt = client.getToken(siteKey, false, action);
        Task<T> retryCheck = firstAttempt.continueWithTask(next);
        RetryContinuation<T> onExceptionRetry =
                new RetryContinuation<>(siteKey, client, action, next);
        return retryCheck.continueWithTask(onExceptionRetry);
    }

    /**
     * Gets the fetched token. It gets null when no allowed manager exists, and a fixed fallback
     * string from TokenContinuation when the fetch failed.
     */
    public abstract Task<T> requestToken(String recaptchaToken);

    public final Task<T> fetchToken(
            FirebaseAuth firebaseAuth,
            String siteKey,
            RecaptchaAction action,
            String appName) {

        TokenContinuation<T> next = new TokenContinuation<>(this);

        RecaptchaManager client = firebaseAuth.p0();
        // Without a manager, or when appName is not allowed, the request is first sent with no
        // token.
        if (client != null && client.isAllowed(appName)) {
            return fetchTokenWithRetry(client, action, siteKey, next);
        } else {
            return requestToken(null)
                    .continueWithTask(
                            task -> {
                                if (task.isSuccessful()) {
                                    return Tasks.forResult(task.getResult());
                                }

                                Exception exception = Preconditions.checkNotNull(task.getException());
                                String tag = StringDecoder.decode("u~tz");
                                // Only failures matching zzach.zzc lead to a token fetch and a
                                // retry. Any other failure is logged and returned unchanged.
                                if (zzach.zzc(exception)) {
                                    if (Log.isLoggable(tag, Log.INFO)) {
                                        LogStub.log(tag, StringDecoder.decode("u}{t") + action);
                                    }
                                    // Create the manager on first use before retrying with it.
                                    if (firebaseAuth.p0() == null) {
                                        firebaseAuth.k0(
                                                new RecaptchaManager(firebaseAuth.i(), firebaseAuth));
                                    }
                                    return fetchTokenWithRetry(
                                            firebaseAuth.p0(), action, siteKey, next);
                                } else {
                                    LogStub.log(tag, StringDecoder.decode("u}{u") + action
                                            + StringDecoder.decode("u|r|") + exception.getMessage());
                                    return Tasks.forException(exception);
                                }
                            });
        }
    }
}
