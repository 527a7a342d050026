/*
 * Continuation that reads the token string from a completed TokenResult task and calls
 * FirebaseAuth.N with the stored request and that token, on the instance for the stored user's
 * app.
 */
package app.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.client2.Preconditions;

public final class SignInWithRequestContinuation implements Continuation {

    public final AuthRequest request;

    public final AuthResponse user;


    public SignInWithRequestContinuation(AuthResponse deviceSettings, AuthRequest request) {
        this.request = request;
        this.user = deviceSettings;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // A failed task throws from getResult, so the failure surfaces from then.
        TokenResult result = (TokenResult) task.getResult();
        String checkNotNull = Preconditions.checkNotNull(result.getToken());
        return FirebaseAuth.getInstance(this.user.getApp()).N(this.request, checkNotNull);
    }
}
