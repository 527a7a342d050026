/*
 * Continuation that turns a failed task into a successful task with a null result when its
 * exception is an AuthFailureException carrying one specific error code; any other outcome returns
 * the original task unchanged.
 */
package app.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

public final class ErrorSuppressContinuation implements Continuation {


    public ErrorSuppressContinuation(FirebaseAuth registry) {
    }

    // A failure with one specific error code counts as success
    @Override
    public final Object then(Task originalTask) throws Exception {
        if (!originalTask.isSuccessful() && (originalTask.getException() instanceof AuthFailureException)) {
            AuthFailureException firebaseException = (AuthFailureException) originalTask.getException();
            // equals makes the code match exact and case-sensitive.
            if (firebaseException.getErrorCode().equals(StringDecoder.decode("{xsx"))) {
                return Tasks.forResult(null);
            }
        }
        return originalTask;
    }
}
