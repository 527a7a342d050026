package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telnenor.security.StringDecoder;

import java.util.Iterator;

import app.client2.Preconditions;

/**
 * A single shared instance. Its methods are synchronized, so read-then-remove sequences for one
 * file never interleave.
 */
public final class RecaptchaPreferenceStore {
    public static RecaptchaPreferenceStore instance = new RecaptchaPreferenceStore();

    /**
     * One preferences file per key; mode 0 is MODE_PRIVATE.
     */
    public static SharedPreferences getPreferences(Context context, String key) {
        return context.getSharedPreferences(String.format(StringDecoder.decode("u~v{"), key), 0);
    }

    public static RecaptchaPreferenceStore getInstance() {
        return instance;
    }

    /**
     * Removes every entry in the file. apply writes to disk asynchronously.
     */
    public static void clearAll(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Iterator it = sharedPreferences.getAll().keySet().iterator();
        while (it.hasNext()) {
            edit.remove((String) it.next());
        }
        edit.apply();
    }

    /**
     * Replaces everything stored for appName, including other users' entries. appName, userId,
     * password and teamId must be non-empty; the others may be null.
     */
    public final synchronized void saveFullCredentials(
            Context context,
            String appName,
            String userId,
            String password,
            String publicKey,
            String signature,
            String signedMessage,
            String teamId
    ) {
        Preconditions.checkNotEmpty(appName);
        Preconditions.checkNotEmpty(userId);
        Preconditions.checkNotEmpty(password);
        Preconditions.checkNotEmpty(teamId);
        SharedPreferences preferences = getPreferences(context, appName);
        clearAll(preferences);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(String.format(StringDecoder.decode("u~vt"), userId), password);
        edit.putString(String.format(StringDecoder.decode("u~vu"), userId), publicKey);
        edit.putString(String.format(StringDecoder.decode("u~w|"), userId), signature);
        edit.putString(String.format(StringDecoder.decode("u~w}"), userId), teamId);
        // This entry's key does not include userId, so it is shared by all users in the file.
        edit.putString(StringDecoder.decode("u~w~"), signedMessage);
        edit.apply();
    }

    public final synchronized void saveAuthPair(
            Context context,
            String appName,
            String userId,
            String signature,
            String signedMessage
    ) {
        Preconditions.checkNotEmpty(appName);
        Preconditions.checkNotEmpty(userId);
        SharedPreferences preferences = getPreferences(context, appName);
        // Clears the file first, like saveFullCredentials. It then writes only the two keys that
        // readToken reads.
        clearAll(preferences);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(String.format(StringDecoder.decode("u~vu"), userId), signature);
        edit.putString(String.format(StringDecoder.decode("u~w}"), userId), signedMessage);
        edit.apply();
    }

    /**
     * Reads and removes the per-user entries, so a second call for the same user returns null. The
     * local names here differ from the save parameters; the keys are what match.
     */
    public final synchronized StoredCredentials takeCredentials(
            Context context,
            String appName,
            String userId
    ) {
        Preconditions.checkNotEmpty(appName);
        Preconditions.checkNotEmpty(userId);
        SharedPreferences preferences = getPreferences(context, appName);
        String password = preferences.getString(String.format(StringDecoder.decode("u~vt"), userId), null);
        String signature = preferences.getString(String.format(StringDecoder.decode("u~vu"), userId), null);
        String signedMessage = preferences.getString(String.format(StringDecoder.decode("u~w|"), userId), null);
        // Read but never removed, so it survives this call.
        String teamId = preferences.getString(StringDecoder.decode("u~w~"), null);
        String playerId = preferences.getString(String.format(StringDecoder.decode("u~w}"), userId), null);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(String.format(StringDecoder.decode("u~vt"), userId));
        edit.remove(String.format(StringDecoder.decode("u~vu"), userId));
        edit.remove(String.format(StringDecoder.decode("u~w|"), userId));
        edit.remove(String.format(StringDecoder.decode("u~w}"), userId));
        edit.apply();
        // Returns null unless the first three values all exist. teamId and playerId may be null.
        return (password == null || signature == null || signedMessage == null) ? null : new StoredCredentials(password, signature, signedMessage, teamId, playerId);
    }

    /**
     * Takes both entries in one call. Returns null when the first is missing or empty, even if the
     * second exists.
     */
    public final synchronized String readToken(
            Context context,
            String appName,
            String userId
    ) {
        Preconditions.checkNotEmpty(appName);
        Preconditions.checkNotEmpty(userId);
        SharedPreferences preferences = getPreferences(context, appName);
        String signature = preferences.getString(String.format(StringDecoder.decode("u~vu"), userId), null);
        String token = preferences.getString(String.format(StringDecoder.decode("u~w}"), userId), null);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(String.format(StringDecoder.decode("u~vu"), userId));
        edit.remove(String.format(StringDecoder.decode("u~w}"), userId));
        edit.apply();
        if (TextUtils.isEmpty(signature)) {
            return null;
        }
        return token;
    }
}
