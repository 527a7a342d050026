/*
 * Continuation that takes the token string from a finished TokenResult task and passes it, with
 * the stored token and request, to FirebaseAuth.M on the instance for the stored user's app.
 */
package app.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.client2.Preconditions;

public final class ReauthWithCredentialContinuation implements Continuation {
    public final AuthRequest request;
    public final String token;
    public final AuthResponse user;

    public ReauthWithCredentialContinuation(AuthResponse user, String rawProviderId, AuthRequest request) {
        this.token = rawProviderId;
        this.request = request;
        this.user = user;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // getResult rethrows a failed task's exception, so then goes on only for a successful
        // task.
        TokenResult result = (TokenResult) task.getResult();
        String checkNotNull = Preconditions.checkNotNull(result.getToken());
        return FirebaseAuth.getInstance(this.user.getApp()).M(checkNotNull, this.token, this.request);
    }
}
