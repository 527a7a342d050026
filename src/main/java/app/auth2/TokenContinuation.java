package app.auth2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;
import app.client2.Preconditions;

/**
 * Turns a token fetch result into the flow's request. A failed fetch is logged, but the request
 * still goes ahead with a fixed fallback token.
 */
public final class TokenContinuation<T> implements Continuation<String, Task<T>> {
    public RecaptchaTokenFlow<T> delegate;

    public TokenContinuation(RecaptchaTokenFlow<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Task<T> then(Task<String> task) {
        if (!task.isSuccessful()) {
            // A failed task always carries an exception; checkNotNull enforces this.
            Exception exception = Preconditions.checkNotNull(task.getException());
            StringBuilder sb = new StringBuilder(StringDecoder.decode("u~tx"));
            sb.append(exception.getMessage());
            sb.append(StringDecoder.decode("u~ty"));
            LogStub.log(StringDecoder.decode("u~tz"), sb.toString());
        }
        return delegate.requestToken(task.isSuccessful() ? task.getResult() : StringDecoder.decode("u~t{"));
    }
}
