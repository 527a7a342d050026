package app.auth2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.zzacl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.telnenor.security.StringDecoder;

import java.util.List;

import mitt.JamBank.LogStub;

import android.support.customtabs.CustomTabsIntent;

/**
 * Runs when the task that yields the sign-in Uri completes. getResult is called without checking
 * for success, so the task must have succeeded.
 */
public final class IdpCompleteListener implements OnCompleteListener {
    public GenericIdpActivity activity;
    public String sessionId;

    @Override
    public final void onComplete(Task task) {
        GenericIdpActivity activity2 = this.activity;
        String sessionId2 = this.sessionId;
        Intent intent = new Intent(StringDecoder.decode("~~sz"));
        // There are three paths. If an activity resolves and the service query finds matches, the
        // Uri goes through a Custom Tab. If only an activity resolves, a direct intent is
        // started. Otherwise zzacl.zzb gets the session id.
        if (activity2.getPackageManager().resolveActivity(intent, 0) != null) {
            List<ResolveInfo> queryIntentServices = activity2.getPackageManager().queryIntentServices(new Intent(StringDecoder.decode("uyqy")), 0);
            boolean hasServices = queryIntentServices != null && !queryIntentServices.isEmpty();
            if (hasServices) {
                CustomTabsIntent build = new CustomTabsIntent.Builder().build();
                LogStub.log(StringDecoder.decode("u}{\u007f"), StringDecoder.decode("u}{x"));
                build.launchUrl(activity2, (Uri) task.getResult());
                return;
            }
            Intent intent2 = new Intent(StringDecoder.decode("~~sz"), (Uri) task.getResult());
            // The session id is attached only on this direct-intent path.
            intent2.putExtra(StringDecoder.decode("u}{y"), sessionId2);
            LogStub.log(StringDecoder.decode("u}{\u007f"), StringDecoder.decode("u}{z"));
            // No history, new task
            intent2.addFlags(1073741824);
            intent2.addFlags(268435456);
            activity2.startActivity(intent2);
            return;
        }
        // No activity can handle the intent: fall back
        LogStub.log(StringDecoder.decode("u}{\u007f"), StringDecoder.decode("u}{{"));
        zzacl.zzb(activity2, sessionId2);
    }

    public IdpCompleteListener(GenericIdpActivity activity2, String str) {
        this.activity = activity2;
        this.sessionId = str;
    }
}
