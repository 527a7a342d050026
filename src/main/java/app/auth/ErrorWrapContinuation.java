/*
 * Continuation that maps a successful task to a successful null result and replaces any failure
 * with an AuthFailureException built from a fixed code and the failure's message.
 */
package app.auth;

import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

public final class ErrorWrapContinuation implements Continuation {

    public ErrorWrapContinuation(FirebaseAuth registry) {

    }

    @Override
    public final Object then(Task task) throws Exception {
        if (task.isSuccessful()) {
            return Tasks.forResult(null);
        }
        Exception exception = task.getException();
        // A failed task with no exception still gets a message, taken from a fixed fallback
        // string.
        String zzb = zzah.zzb(exception != null ? exception.getMessage() : StringDecoder.decode("z{"));
        return Tasks.forException(new AuthFailureException(StringDecoder.decode("x{u\u007f"), zzb));
    }
}
