package app.auth2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import app.auth.AuthResponse;
import app.auth.UserContext;

/**
 * Waits for the IdP flow's result: a Status in the broadcast fails the task; otherwise the
 * credential it carries signs in, or, for a signed-in user, links or reauthenticates as the
 * broadcast's operation (named as SessionStore names the saved operations) says.
 */
public final class SignInBroadcastReceiver extends BroadcastReceiver {
    public final AuthResultReceiver owner;
    public final Activity activity;
    public final TaskCompletionSource<UserContext> source;
    public final FirebaseAuth auth;
    public final AuthResponse user;

    public SignInBroadcastReceiver(AuthResultReceiver owner, Activity activity, TaskCompletionSource<UserContext> source, FirebaseAuth auth, AuthResponse user) {
        this.owner = owner;
        this.activity = activity;
        this.source = source;
        this.auth = auth;
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StatusUtils.hasStatusExtra(intent)) {
            source.setException(zzach.zza(StatusUtils.getStatusFromIntent(intent)));
            AuthResultReceiver.reset(activity);
        } else if (user == null) {
            AuthResultReceiver.signInWithIntent(owner, intent, source, auth, activity);
        } else if (StringDecoder.decode("{xpy").equals(intent.getStringExtra(StringDecoder.decode("\u007fysy")))) {
            AuthResultReceiver.linkWithProvider(owner, intent, source, user, activity);
        } else {
            AuthResultReceiver.signInWithProvider(owner, intent, source, user, activity);
        }
    }
}
