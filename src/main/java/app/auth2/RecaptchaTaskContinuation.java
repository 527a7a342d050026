package app.auth2;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaException;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.List;

import mitt.JamBank.LogStub;
import app.client2.Preconditions;

/**
 * Turns a fetched reCAPTCHA config into a client task and caches that task under cacheKey.
 */
public final class RecaptchaTaskContinuation implements Continuation {
    public final String cacheKey;
    public final RecaptchaManager owner;

    public RecaptchaTaskContinuation(RecaptchaManager recaptchaManager, String cacheKey) {
        this.cacheKey = cacheKey;
        this.owner = recaptchaManager;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // A failed fetch becomes a RecaptchaException that carries the original exception's
        // message.
        if (!task.isSuccessful()) {
            return Tasks.forException(new RecaptchaException(Preconditions.checkNotNull(Preconditions.checkNotNull(task.getException()).getMessage())));
        }
        zzafj config = (zzafj) task.getResult();
        String keyPath = config.zza();
        String siteKey = null;
        // An unusable key path fails the task, with the cache key appended to the message.
        if (zzah.zzc(keyPath)) {
            return Tasks.forException(new RecaptchaException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}s|") + this.cacheKey));
        }
        // The site key is the last of four '/'-separated parts
        List parts = zzac.zza('/').zza((CharSequence) keyPath);
        // For example, "a/b/c/d" gives "d". Any other part count leaves siteKey null, and the
        // check below fails the task.
        if (parts.size() == 4) {
            siteKey = (String) parts.get(3);
        }
        if (TextUtils.isEmpty(siteKey)) {
            return Tasks.forException(new Exception(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}s}") + keyPath));
        }
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~{z");
        // Level 4 is Log.INFO.
        if (Log.isLoggable(tag, Log.INFO)) {
            LogStub.log(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}s~") + this.cacheKey);
        }
        // The config is stored before the client is created, so isAllowed answers from it from
        // here on.
        RecaptchaManager.setConfig(this.owner, config);
        Task createClient = this.owner.clientFactory.createClient((Application) this.owner.app.getApplicationContext(), siteKey);
        // This replaces any earlier task under the same key, which is how a forced fetch refreshes
        // the cache.
        this.owner.tasksByKey.put(this.cacheKey, createClient);
        return createClient;
    }
}
