package app.auth2;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.auth.UserContext;

/**
 * The reauthentication of the signed-in user, ended as a sign-in is.
 */
public final class ProviderSuccessListener extends SignInSuccessListener {
    public ProviderSuccessListener(AuthResultReceiver receiver, TaskCompletionSource<UserContext> source, Context context) {
        super(receiver, source, context);
    }
}
