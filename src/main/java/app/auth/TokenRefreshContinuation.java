/*
 * Continuation that reads the token string from a finished TokenResult task and calls
 * FirebaseAuth.N with a null request and that token, on the instance for the stored user's app.
 */
package app.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.client2.Preconditions;

public final class TokenRefreshContinuation implements Continuation {

    public final AuthResponse device;

    public TokenRefreshContinuation(AuthResponse user) {
        this.device = user;
    }

    @Override
    public final Object then(Task task) throws Exception {
        TokenResult result = (TokenResult) task.getResult();
        String idToken = Preconditions.checkNotNull(result.getToken());
        return FirebaseAuth.getInstance(this.device.getApp()).N(null, idToken);
    }
}
