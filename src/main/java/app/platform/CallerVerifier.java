/*
 * Decides whether a calling uid is accepted for one decoded package name. It first runs
 * hasPermission for the uid and that name, then loads the package's info and returns what
 * PackageSignatureChecker's isGooglePackage reports for it; a failed permission check or a missing
 * package gives false.
 */
package app.platform;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

import app.availability.PackageSignatureChecker;

import com.google.android.gms.common.wrappers.Wrappers;

public final class CallerVerifier {
    public static boolean isTrustedCaller(Context context, int callerUid) {
        String packageName = StringDecoder.decode("x{zy");
        if (!hasPermission(context, callerUid, packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, 64);
        } catch (PackageManager.NameNotFoundException e) {
            String tag = StringDecoder.decode("uzwx");
            if (Log.isLoggable(tag, Log.DEBUG)) {
                LogStub.log(tag, StringDecoder.decode("uzwy"));
            }
            return false;
        }
        return PackageSignatureChecker.getInstance(context).isGooglePackage(packageInfo);
    }

    @TargetApi(19)
    public static boolean hasPermission(Context context, int callerUid, String packageName) {
        // The result is whatever the context's package manager wrapper reports from zza for this
        // uid and package name.
        return Wrappers.packageManager(context).zza(callerUid, packageName);
    }
}
