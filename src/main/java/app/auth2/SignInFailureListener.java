package app.auth2;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.auth.UserContext;

/**
 * Fails the IdP flow's task with the service's error and frees the receiver for the next flow.
 */
public class SignInFailureListener implements OnFailureListener {
    public final TaskCompletionSource<UserContext> source;
    public final Context context;

    public SignInFailureListener(AuthResultReceiver receiver, TaskCompletionSource<UserContext> source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception exception) {
        source.setException(exception);
        AuthResultReceiver.reset(context);
    }
}
