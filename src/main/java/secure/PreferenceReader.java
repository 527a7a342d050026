/*
 * Reads one string from the app's default shared preferences, or null when the key is absent, and
 * passes it to SecureStore.decrypt to recover the secret.
 */
package secure;

import android.content.Context;
import android.preference.PreferenceManager;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public class PreferenceReader {

    public static String readStoredValue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), null);
    }

    public static String readSecret(Context context) {
        return SecureStore.decrypt(context, readStoredValue(context));
    }
}
