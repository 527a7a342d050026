package app.auth2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Waits for the web flow's verification result: a Status in the broadcast fails the task, any
 * other broadcast completes it with the token it carries.
 */
public final class ResultBroadcastReceiver extends BroadcastReceiver {
    public final AuthResultReceiver owner;
    public final Activity activity;
    public final TaskCompletionSource<String> source;

    public ResultBroadcastReceiver(AuthResultReceiver owner, Activity activity, TaskCompletionSource<String> source) {
        this.owner = owner;
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StatusUtils.hasStatusExtra(intent)) {
            source.setException(zzach.zza(StatusUtils.getStatusFromIntent(intent)));
            AuthResultReceiver.reset(activity);
            return;
        }
        AuthResultReceiver.finishWithExtra(owner, intent, source, activity);
    }
}
