package app.auth2;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

/**
 * A failed reCAPTCHA fetch does not fail the request. The source completes successfully with a
 * fixed id-token value, so the caller proceeds.
 */
public final class TokenFailureListener implements OnFailureListener {
    public final TaskCompletionSource completionSource;

    public TokenFailureListener(RecaptchaTokenProvider recaptchaTokenProvider, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        LogStub.log(RecaptchaTokenProvider.getTag(), new StringBuilder(StringDecoder.decode("u}{}")).append(exception.getMessage()).append(StringDecoder.decode("u~ty")).toString());
        TaskCompletionSource taskCompletionSource = this.completionSource;
        TokenBuilder tokenBuilder = new TokenBuilder();
        tokenBuilder.setIdToken(StringDecoder.decode("u~t{"));
        taskCompletionSource.setResult(tokenBuilder.build());
    }
}
