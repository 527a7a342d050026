/*
 * Hashes bytes with a fixed MessageDigest algorithm and returns the digest as Base64 text.
 */
package app.remote.service;

import android.util.Base64;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureDigest {
    public static String digestToBase64(byte[] data) {
        try {
            MessageDigest instance = MessageDigest.getInstance(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("\u007fxst"));
            instance.update(data);
            // Flag 11 combines Base64.URL_SAFE, NO_WRAP and NO_PADDING, so the result is one line
            // with no '=' padding, using '-' and '_'.
            return Base64.encodeToString(instance.digest(), 11);
        } catch (NoSuchAlgorithmException unused) {
            // If the algorithm is unavailable, a fixed string is returned instead of throwing.
            return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{");
        }
    }
}
