package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.internal.firebase_auth_api.zzaq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import app.auth.CredentialConverter;
import app.auth.AuthResponse;
import app.auth.UserContext;
import app.platform.Clock2;

/**
 * Process-wide singleton for a pending sign-in, token or failure record kept in shared
 * preferences. Each record is meant to be picked up by restore once.
 */
public final class SessionStore {
    /**
     * clearKeys removes exactly these keys and no others.
     */
    public static final zzaq<String> KEYS = zzaq.zza(
            StringDecoder.decode("u|py"),
            StringDecoder.decode("u|pz"),
            StringDecoder.decode("\u007fysy"),
            StringDecoder.decode("{xq{"),
            StringDecoder.decode("u|p{"),
            StringDecoder.decode("x{z\u007f"),
            StringDecoder.decode("u|pt"),
            StringDecoder.decode("u\u007fs|"),
            StringDecoder.decode("u|q|"));

    /**
     * 3600000 ms is 60 × 60 × 1000, which is one hour.
     */
    public static long tokenTtl;

    static {
        tokenTtl = 3600000L;
    }

    public long savedAtMillis = 0L;

    public Task<String> tokenTask;

    public Task<UserContext> signInTask;

    /**
     * Returns tokenTask only while less than tokenTtl has passed since savedAtMillis. For example,
     * with a save at 1000 and now at 3601000 the gap is 3600000, which is not below the TTL, so
     * the result is null. It is also null if no token was restored.
     */
    public final Task<String> getCachedToken() {
        long now = Clock2.getInstance().currentTimeMillis();
        return now - savedAtMillis < tokenTtl ? tokenTask : null;
    }

    public static final SessionStore INSTANCE = new SessionStore();

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    /**
     * Drops signInTask and the timestamp, but leaves tokenTask as it is.
     */
    public final void clear(Context context) {
        Preconditions.checkNotNull(context);
        SharedPreferences preferences = context.getSharedPreferences(
                StringDecoder.decode("u|pu"), 0);
        clearKeys(preferences);
        signInTask = null;
        savedAtMillis = 0L;
    }

    /**
     * Branches are tried in order: saved credential, then token, then status. The first record
     * found is consumed and the method returns, so later records are not read on that call.
     */
    public final void restore(FirebaseAuth firebaseAuth) {
        Preconditions.checkNotNull(firebaseAuth);
        Context context = firebaseAuth.i().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences(
                StringDecoder.decode("u|pu"), 0);
        String email = preferences.getString(StringDecoder.decode("u|py"),
                StringDecoder.decode("z{"));
        // Only state saved for this app is restored.
        if (!firebaseAuth.i().getName().equals(email)) return;
        String authMethod;
        String userId;
        if (preferences.contains(StringDecoder.decode("u|p{"))) {
            String encodedRequest = preferences.getString(
                    StringDecoder.decode("u|p{"),
                    StringDecoder.decode("z{"));
            // Deserialized first so that a saved tenant can be set on the request before it is
            // used.
            zzags authRequest = SafeParcelableSerializer.deserializeFromString(encodedRequest, zzags.CREATOR);
            authMethod = preferences.getString(
                    StringDecoder.decode("\u007fysy"),
                    StringDecoder.decode("z{"));
            String tenantId = preferences.getString(
                    StringDecoder.decode("{xq{"), null);
            userId = preferences.getString(
                    StringDecoder.decode("u|pz"),
                    StringDecoder.decode("z{"));
            // A missing timestamp reads as 0, which makes any restored token count as expired.
            savedAtMillis = preferences.getLong(StringDecoder.decode("u\u007fs|"), 0L);
            // With no saved tenant, the tenant already on firebaseAuth stays unchanged.
            if (tenantId != null) {
                firebaseAuth.x(tenantId);
                authRequest.zzb(tenantId);
            }
            if (authMethod.equals(StringDecoder.decode("{xpy"))) {
                // The first two methods act only when the current user's uid equals the saved one.
                // If not, signInTask is set to null rather than left at an old value.
                signInTask = firebaseAuth.j().getUid().equals(userId)
                        ? firebaseAuth.u0(firebaseAuth.j(),
                        CredentialConverter.toCredential(authRequest))
                        : null;
            } else if (authMethod.equals(StringDecoder.decode("{xpx"))) {
                signInTask = firebaseAuth.j().getUid().equals(userId)
                        ? firebaseAuth.R(firebaseAuth.j(),
                        CredentialConverter.toCredential(authRequest))
                        : null;
            } else if (authMethod.equals(StringDecoder.decode("{xpz"))) {
                signInTask = firebaseAuth.z(CredentialConverter.toCredential(authRequest));
            } else {
                signInTask = null;
            }
            // Cleared right after reading, so the same record is not replayed by the next restore.
            clearKeys(preferences);
            return;
        }
        if (preferences.contains(StringDecoder.decode("u|q|"))) {
            String token = preferences.getString(
                    StringDecoder.decode("u|q|"),
                    StringDecoder.decode("z{"));
            authMethod = preferences.getString(
                    StringDecoder.decode("\u007fysy"),
                    StringDecoder.decode("z{"));
            savedAtMillis = preferences.getLong(StringDecoder.decode("u\u007fs|"), 0L);
            // A token is exposed only for one method value. For any other value tokenTask is reset
            // to null.
            if (authMethod.equals(StringDecoder.decode("u|q}"))) {
                tokenTask = Tasks.forResult(token);
            } else {
                tokenTask = null;
            }
            clearKeys(preferences);
            return;
        }
        if (preferences.contains(StringDecoder.decode("x{z\u007f"))) {
            // 17062 is used only if the key disappears between contains and getInt.
            int statusCode = preferences.getInt(
                    StringDecoder.decode("x{z\u007f"), 17062);
            String statusMessage = preferences.getString(
                    StringDecoder.decode("u|pt"),
                    StringDecoder.decode("z{"));
            Status status = new Status(statusCode, statusMessage);
            savedAtMillis = preferences.getLong(StringDecoder.decode("u\u007fs|"), 0L);
            // Keys are cleared before the failed task is published.
            clearKeys(preferences);
            signInTask = Tasks.forException(zzach.zza(status));
        }
    }

    public static void clearKeys(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : KEYS) {
            editor.remove(key);
        }
        // commit writes synchronously and blocks the calling thread. Its boolean result is
        // ignored.
        editor.commit();
    }

    public static void saveStatus(Context context,
                                  Status status) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                StringDecoder.decode("u|pu"), 0).edit();
        int statusCode = status.getStatusCode();
        editor.putInt(StringDecoder.decode("x{z\u007f"), statusCode);
        String statusMessage = status.getStatusMessage();
        editor.putString(StringDecoder.decode("u|pt"), statusMessage);
        long now = Clock2.getInstance().currentTimeMillis();
        // restore reads this timestamp back into savedAtMillis.
        editor.putLong(StringDecoder.decode("u\u007fs|"), now);
        editor.commit();
    }

    public static void saveCredentials(Context context,
                                       zzags credentialRequest,
                                       String authMethod,
                                       String tenantId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                StringDecoder.decode("u|pu"), 0).edit();
        // Stored as a string that restore turns back into an object with zzags.CREATOR.
        String encodedCredentials = SafeParcelableSerializer.serializeToString(credentialRequest);
        editor.putString(StringDecoder.decode("u|p{"), encodedCredentials);
        editor.putString(StringDecoder.decode("\u007fysy"), authMethod);
        // In SharedPreferences, putString with null removes the key, so restore then sees no
        // tenant.
        editor.putString(StringDecoder.decode("{xq{"), tenantId);
        long now = Clock2.getInstance().currentTimeMillis();
        editor.putLong(StringDecoder.decode("u\u007fs|"), now);
        editor.commit();
    }

    public static void saveTokens(Context context,
                                  String idToken,
                                  String authMethod) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                StringDecoder.decode("u|pu"), 0).edit();
        editor.putString(StringDecoder.decode("u|q|"), idToken);
        editor.putString(StringDecoder.decode("\u007fysy"), authMethod);
        long now = Clock2.getInstance().currentTimeMillis();
        editor.putLong(StringDecoder.decode("u\u007fs|"), now);
        editor.commit();
    }

    public static void saveUser(Context context,
                                FirebaseAuth firebaseAuth) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(firebaseAuth);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                StringDecoder.decode("u|pu"), 0).edit();
        String appName = firebaseAuth.i().getName();
        editor.putString(StringDecoder.decode("u|py"), appName);
        editor.commit();
    }

    /**
     * Unlike saveUser, this also stores the uid that restore compares with the current user.
     */
    public static void saveUserWithProvider(Context context,
                                            FirebaseAuth firebaseAuth,
                                            AuthResponse response) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(firebaseAuth);
        Preconditions.checkNotNull(response);
        SharedPreferences.Editor editor = context.getSharedPreferences(
                StringDecoder.decode("u|pu"), 0).edit();
        String appName = firebaseAuth.i().getName();
        editor.putString(StringDecoder.decode("u|py"), appName);
        String uid = response.getUid();
        editor.putString(StringDecoder.decode("u|pz"), uid);
        editor.commit();
    }
}
