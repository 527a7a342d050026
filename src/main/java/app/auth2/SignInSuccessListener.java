package app.auth2;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.auth.UserContext;

/**
 * Completes the IdP flow's task with the signed-in result and frees the receiver for the next
 * flow.
 */
public class SignInSuccessListener implements OnSuccessListener<UserContext> {
    public final TaskCompletionSource<UserContext> source;
    public final Context context;

    public SignInSuccessListener(AuthResultReceiver receiver, TaskCompletionSource<UserContext> source, Context context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public final void onSuccess(UserContext result) {
        source.setResult(result);
        AuthResultReceiver.reset(context);
    }
}
