/*
 * Looks up the installed version code of the com.google.android.gms package and a service type
 * number taken from package-manager queries, and caches both in plain fields. Both methods are
 * synchronized on the instance, so concurrent callers share one lookup. A zero in either cache
 * means "not yet known", so the next call looks again. The type lookup first needs a permission
 * check to pass. It then tries an intent-service match (before Android O only) and finally a
 * broadcast-receiver match.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;
import com.google.android.gms.common.wrappers.Wrappers;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.List;

import mitt.JamBank.LogStub;

public final class GmsVersionChecker {
    /**
     * Used for every package-manager lookup; the caller's context is stored as given, with no
     * switch to the application context.
     */
    public final Context context;
    /**
     * 0 means not yet determined; it becomes 1 or 2 once getServiceType gets past the permission
     * check.
     */
    public int cachedType = 0;
    /**
     * Stays 0 until a lookup succeeds, so a package reporting version code 0 would be queried
     * again on every call.
     */
    public int cachedVersion;

    public GmsVersionChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached version code, or queries the package manager through the GMS Wrappers
     * helper. A missing package is logged and leaves the cache at 0, so the failure is not cached
     * and the next call retries.
     */
    public final synchronized int getGmsVersion() {
        if (this.cachedVersion == 0) {
            PackageInfo packageInfo;
            try {
                packageInfo = Wrappers.packageManager(this.context).getPackageInfo("com.google.android.gms", 0);
            }
            catch (PackageManager.NameNotFoundException e) {
                String message = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xztx").concat(e.toString());
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzty"), message);
                packageInfo = null;
            }
            if (packageInfo != null) {
                this.cachedVersion = packageInfo.versionCode;
            }
        }
        return this.cachedVersion;
    }

    // Cached once non-zero; 0 is returned when the permission check fails.
    public final synchronized int getServiceType() {
        if (this.cachedType != 0) {
            return this.cachedType;
        }
        Context context = this.context;
        PackageManager packageManager = context.getPackageManager();
        PackageManagerWrapper packageSource = Wrappers.packageManager(context);
        // checkPermission returns -1 (PackageManager.PERMISSION_DENIED) when denied; cachedType is
        // left untouched then, so a later call checks the permission again.
        if (packageSource.checkPermission(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xztz"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{zy")) == -1) {
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzty"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzt{"));
            return 0;
        }
        boolean isNewPlatform = PlatformVersion.isAtLeastO();
        // Default result 2; every return after this point stores its value in cachedType first.
        int i = 2;
        // Before Android O, a matching service is tried first and gives type 1.
        if (!isNewPlatform) {
            Intent intent = new Intent(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzwx"));
            String packageName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{zy");
            intent.setPackage(packageName);
            List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(intent, 0);
            // A null list and an empty list both count as no match and fall through to the
            // receiver query.
            if (queryIntentServices != null) {
                if (!queryIntentServices.isEmpty()) {
                    i = 1;
                    this.cachedType = i;
                    return i;
                }
            }
        }
        Intent intent = new Intent(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzw\u007f"));
        String packageName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{zy");
        intent.setPackage(packageName);
        List<ResolveInfo> queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent, 0);
        if (queryBroadcastReceivers == null || queryBroadcastReceivers.isEmpty()) {
            LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzty"),
                    dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xztt"));
            // With no matching receiver, the type is 2 only from Android O, else 1; it is
            // cached either way.
            i = PlatformVersion.isAtLeastO() ? i : 1;
            this.cachedType = i;
            return i;
        }
        // A matching receiver gives 2, also before Android O and no service matched.
        this.cachedType = i;
        return i;
    }
}
