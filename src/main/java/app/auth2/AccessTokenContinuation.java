package app.auth2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.auth.TokenResult;
import app.auth.UserMetadata;

/**
 * Turns the user's ID token into a second-factor session for that user.
 */
public final class AccessTokenContinuation implements Continuation<TokenResult, Task<UserMetadata>> {
    public final AuthSessionWrapper session;

    public AccessTokenContinuation(AuthSessionWrapper session) {
        this.session = session;
    }

    @Override
    public Task<UserMetadata> then(Task<TokenResult> task) {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        return Tasks.forResult(ProviderData.withProviderId(task.getResult().getToken(), AuthSessionWrapper.getDelegate(session)));
    }
}
