/*
 * Builds a KeyStoreHelper, makes sure a key exists under a fixed alias by creating it on first
 * use, and wraps that key in a KeyedCipher that transforms stored strings.
 */
package secure;

import android.content.Context;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import javax.crypto.SecretKey;

import crypto.KeyStoreHelper;

public class SecureStore {

    public static String decrypt(Context context, String data) {
        KeyedCipher cipher = openStore(context);
        return cipher != null ? cipher.transform(data) : null;
    }

    public static KeyedCipher openStore(Context context) {
        // Reads a static field of KeyStoreHelper before the helper is built.
        Object shared = KeyStoreHelper.SHARED;
        KeyStoreHelper helper = new KeyStoreHelper(
                context,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("").toCharArray()
        );

        String alias = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        // Creating the key only when it is absent keeps the same key across calls, so data
        // transformed earlier stays readable.
        if (!helper.containsAlias(alias)) {
            helper.createKey(alias, null);
        }
        SecretKey key = helper.getKey(alias, null);
        return new KeyedCipher(key);
    }

}
