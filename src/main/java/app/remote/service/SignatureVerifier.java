/*
 * Checks that one specific installed package is enabled and signed with an expected certificate.
 * It reads the package's signatures, digests each with SignatureDigest and compares the digests
 * against fixed values; every failure path returns false rather than throwing.
 */
package app.remote.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class SignatureVerifier {
    public static final PrefixedLogger LOGGER;

    static {
        PrefixedLogger logger = new PrefixedLogger(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t|"));
        LOGGER = logger;
    }

    public static boolean isSignatureValid(Context context) {
        Signature[] signatures;
        String decode = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzr|");
        try {
            // A disabled package, or one that is not installed, counts as invalid.
            if (!context.getPackageManager().getApplicationInfo(decode, 0).enabled) {
                return false;
            }
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array.
            signatures = context.getPackageManager().getPackageInfo(decode, 64).signatures;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
        // A null or empty signature list is logged as a warning and fails the check.
        if (signatures == null || signatures.length == 0) {
            LOGGER.logWarning(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|ty"), new Object[0]);
            return false;
        }
        int length = signatures.length;
        // The second digest is only accepted on builds with matching tags.
        for (int i = 0; i < length; i++) {
            String digestToBase64 = SignatureDigest.digestToBase64(signatures[i].toByteArray());
            // One match is enough: the loop returns true at the first matching signature, so with
            // two signatures a match on the second still passes.
            if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t}").equals(digestToBase64)
                    || ((Build.TAGS.contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t~"))
                    || Build.TAGS.contains(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t\u007f")))
                    && dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tx").equals(digestToBase64))) {
                return true;
            }
        }
        return false;
    }
}
