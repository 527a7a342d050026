/*
 * Completes a TaskCompletionSource with a TokenBuilder product whose ID token is the successful
 * string result. The RecaptchaTokenProvider argument is accepted but not kept.
 */
package app.auth2;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TokenSuccessListener implements OnSuccessListener {
    public final TaskCompletionSource source;

    public TokenSuccessListener(RecaptchaTokenProvider recaptchaTokenProvider, TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.source.setResult(new TokenBuilder().setIdToken((String) obj).build());
    }
}
