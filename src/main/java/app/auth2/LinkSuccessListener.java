package app.auth2;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.auth.UserContext;

/**
 * The link to the signed-in user, ended as a sign-in is.
 */
public final class LinkSuccessListener extends SignInSuccessListener {
    public LinkSuccessListener(AuthResultReceiver receiver, TaskCompletionSource<UserContext> source, Context context) {
        super(receiver, source, context);
    }
}
