/*
 * Post-processes a sign-in task by attaching the credential held by an AuthUser. A successful
 * result is rewrapped into an AuthResultImpl that carries the user, the token info and the
 * credential. An AuthException failure gets the credential set on it before it is re-raised.
 */
package app.auth2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.auth.AuthException;
import app.auth.UserContext;

public final class AuthResultContinuation implements Continuation {
    public final AuthUser wrapper;

    public AuthResultContinuation(AuthUser authUser) {
        this.wrapper = authUser;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // With no credential to attach, the original task is returned unchanged, so callers see
        // the plain result or error.
        if (AuthUser.getCredential(this.wrapper) == null) {
            return task;
        }
        if (task.isSuccessful()) {
            UserContext userContext = (UserContext) task.getResult();
            return Tasks.forResult(new AuthResultImpl((ExtraUserInfo) userContext.getUser(), (IdTokenInfoImpl) userContext.getTokenInfo(), AuthUser.getCredential(this.wrapper)));
        }
        Exception exception = task.getException();
        if (exception instanceof AuthException) {
            ((AuthException) exception).setCredential(AuthUser.getCredential(this.wrapper));
        }
        return Tasks.forException(exception);
    }
}
