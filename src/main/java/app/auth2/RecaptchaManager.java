package app.auth2;

import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;

/**
 * Caches one reCAPTCHA client task per normalized site key. The config is set by the continuation
 * after each successful fetch.
 */
public final class RecaptchaManager {
    public FirebaseApp app;
    public RecaptchaClientProvider clientFactory;
    public zzafj config;
    public FirebaseAuth auth;

    /**
     * The task itself is cached, so callers can get a client creation that is still running.
     */
    public Map<String, Task<RecaptchaTasksClient>> tasksByKey = new HashMap<>();

    public RecaptchaManager(FirebaseApp app, FirebaseAuth firebaseAuth) {
        this(app, firebaseAuth, new DefaultRecaptchaClientProvider());
    }

    public RecaptchaManager(FirebaseApp app, FirebaseAuth firebaseAuth, RecaptchaClientProvider clientFactory) {
        this.app = app;
        this.auth = firebaseAuth;
        this.clientFactory = clientFactory;
    }

    public static void setConfig(RecaptchaManager owner, zzafj config) {
        owner.config = config;
    }

    /**
     * All blank keys map to one fixed key, so they share a single cache entry.
     */
    public static String normalizeKey(String siteKey) {
        return zzah.zzc(siteKey) ? dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("y\u007fv") : siteKey;
    }

    public final Task<RecaptchaTasksClient> getCachedClient(String key) {
        return tasksByKey.get(key);
    }

    public final Task<RecaptchaTasksClient> fetchClient(String siteKey, Boolean forceNew) {
        String key = normalizeKey(siteKey);
        // forceNew skips the lookup. The new task overwrites the entry only after the config fetch
        // succeeds.
        if (!forceNew) {
            Task cachedClientTask = getCachedClient(key);
            if (cachedClientTask != null) {
                return cachedClientTask;
            }
        }
        return this.auth.K(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u|vz")).continueWithTask(new RecaptchaTaskContinuation(this, key));
    }

    public final Task<String> getToken(String siteKey, Boolean forceNewClient, RecaptchaAction action) {
        String key = normalizeKey(siteKey);
        Task<RecaptchaTasksClient> cachedClientTask = getCachedClient(key);

        return (forceNewClient
                || cachedClientTask == null
            ? fetchClient(key, forceNewClient)
            : cachedClientTask).continueWithTask(new RecaptchaContinuation(this, action));
    }

    /**
     * False until a config has been fetched.
     */
    public final boolean isAllowed(String siteKey) {
        zzafj cfg = this.config;
        return cfg != null && cfg.zzb(siteKey);
    }
}
