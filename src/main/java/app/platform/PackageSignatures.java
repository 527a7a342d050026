/*
 * Computes a digest of a package's signing certificate. getSignatureDigest loads the package info
 * through the wrapper and hashes the signature only when exactly one is present, returning null
 * for zero or several signatures or when getMessageDigest finds no instance for the decoded
 * algorithm.
 */
package app.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telnenor.security.StringDecoder;

import com.google.android.gms.common.wrappers.Wrappers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageSignatures {
    @Deprecated
    public static byte[] getSignatureDigest(Context c, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = Wrappers.packageManager(c).getPackageInfo(packageName, 64);

        if (info.signatures != null && info.signatures.length == 1) {
            MessageDigest md = getMessageDigest(StringDecoder.decode("x|s\u007f"));
            if (md != null) {
                return md.digest(info.signatures[0].toByteArray());
            }
        }

        return null;
    }

    public static MessageDigest getMessageDigest(String algo) {
        // Tries MessageDigest.getInstance up to two times and returns null if neither attempt
        // yields an instance, so callers must handle null.
        for (int i=0; i<2; i++) {
            try {
                MessageDigest md = MessageDigest.getInstance(algo);
                if (md != null)
                    return md;
            } catch (NoSuchAlgorithmException e) {
            }
        }
        return null;
    }
}
