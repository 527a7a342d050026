/*
 * Inspects installed packages and module file locations through PackageManager. One check reports
 * whether any package from a fixed two-entry list is installed. Another canonicalises a module
 * path and either accepts one prefix outright or takes a package name from a fixed path segment
 * and passes it to hasFlagSet. hasFlagSet reads a named integer field of that package's
 * ApplicationInfo by reflection and tests its 8 bit, while isSystemPackage tests
 * ApplicationInfo.FLAG_SYSTEM. Each check logs and returns false on null or empty input, a missing
 * package or a failed lookup.
 */
package com.huawei.hms.feature.dynamic.signature;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.ModuleCopy;
import com.telnenor.security.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

public class PackageChecker {
    private static final int flagMask = 8;
    /**
     * isHmsInstalled checks these in insertion order; the double-brace initializer makes this an
     * anonymous ArrayList subclass.
     */
    private static final List<String> knownPackages = new ArrayList<String>() {

        {
            add(StringDecoder.decode("\u007fxp{"));
            add(StringDecoder.decode("}{{~y"));
        }
    };
    private static final int levelFive = 5;
    private static final int levelFour = 4;
    private static final String logTag = "HMSPkgManager";

    public static boolean isHmsInstalled(Context context) {
        String tag = StringDecoder.decode("}{zyr");
        if (context == null) {
            Logger.e(tag, StringDecoder.decode("}{zz{"));
            return false;
        }
        for (String str : knownPackages) {
            try {
                // Flags 0 requests only basic PackageInfo. A missing package throws
                // NameNotFoundException, which is logged before the loop moves on, so the first
                // installed entry returns true.
                if (context.getPackageManager().getPackageInfo(str, 0) != null) {
                    Logger.i(tag, StringDecoder.decode("}{zzz") + str);
                    return true;
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Logger.w(tag, StringDecoder.decode("}{zzy") + str + StringDecoder.decode("}{qzr"));
            }
        }
        return false;
    }

    public static boolean isModuleFromTrustedPath(Context context, String path) {
        String tag = StringDecoder.decode("}{zyr");
        if (context == null) {
            Logger.e(tag, StringDecoder.decode("}{ty~"));
            return false;
        } else if (ModuleCopy.isPathInvalid(path)) {
            return false;
        } else {
            try {
                if (!new File(path).exists()) {
                    Logger.w(tag, StringDecoder.decode("}{zzx"));
                    return false;
                }
                // getCanonicalPath resolves links and dot segments, so the prefix tests apply to
                // the real location rather than the string as given. An IOException from it is
                // caught below and gives false.
                String canonicalPath = new File(path).getCanonicalPath();
                // Paths under this prefix are accepted with no package check at all.
                if (canonicalPath.startsWith(StringDecoder.decode("}{zz\u007f"))) {
                    Logger.i(tag, StringDecoder.decode("}{zz~"));
                    return true;
                }
                boolean startsWith = canonicalPath.startsWith(StringDecoder.decode("}{zz}"));
                String separator = StringDecoder.decode("y\u007fq");
                // The owning package name is taken from a fixed segment of the canonical path.
                if (startsWith) {
                    String[] parts = canonicalPath.split(separator);
                    // Fewer than four parts means there is no package segment, so the path is
                    // refused.
                    if (parts.length >= 4) {
                        return hasFlagSet(context, parts[3]);
                    }
                    return false;
                }
                // Any path under neither of these two prefixes nor the two tested above is
                // refused.
                if (!(canonicalPath.startsWith(StringDecoder.decode("}{zz|")) || canonicalPath.startsWith(StringDecoder.decode("}{zzs")))) {
                    Logger.w(tag, StringDecoder.decode("}{zzr"));
                    return false;
                }
                String[] parts = canonicalPath.split(separator);
                // Under these prefixes the package name sits one segment deeper, at index 4, so at
                // least five parts are required.
                if (parts.length >= 5) {
                    return hasFlagSet(context, parts[4]);
                }
                return false;
            } catch (IOException unused) {
                Logger.e(tag, StringDecoder.decode("}{z{{"));
                return false;
            }
        }
    }

    public static boolean hasFlagSet(Context context, String str) {
        String infix = StringDecoder.decode("}\u007fw~");
        String tag = StringDecoder.decode("}{zyr");
        if (context == null || TextUtils.isEmpty(str)) {
            Logger.e(tag, StringDecoder.decode("}{z{r"));
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(str, 16384);
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only logged; packageInfo stays null, so the method falls through to
            // the final false.
            Logger.e(tag, StringDecoder.decode("}{z{z") + str + infix + e.getMessage());
        }
        if (!(packageInfo == null || packageInfo.applicationInfo == null)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            Class<?> cls = applicationInfo.getClass();
            try {
                // getField finds only public fields, including inherited ones; a missing field
                // throws NoSuchFieldException and yields false.
                Field field = cls.getField(StringDecoder.decode("}{z{y"));
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        field.setAccessible(true);
                        return null;
                    }
                });
                Object obj = field.get(applicationInfo);
                // A non-Integer value, including null, returns false.
                if (obj instanceof Integer) {
                    int intValue = ((Integer) obj).intValue();
                    Logger.d(tag, StringDecoder.decode("}{z{\u007f") + str + StringDecoder.decode("}{u|\u007f") + intValue);
                    // Example: a field value of 12 has the 8 bit set and gives true; 4 gives
                    // false.
                    boolean z = (intValue & 8) != 0;
                    Logger.i(tag, StringDecoder.decode("}{z{~") + str + StringDecoder.decode("}{z{}") + z);
                    return z;
                }
                Logger.i(tag, StringDecoder.decode("}{z{x"));
                return false;
            } catch (NoSuchFieldException | IllegalAccessException e2) {
                Logger.e(tag, StringDecoder.decode("}{z{|") + str + infix + e2.getMessage());
                return false;
            }
        }
        Logger.i(tag, StringDecoder.decode("}{z{s") + str);
        return false;
    }

    public static boolean isSystemPackage(Context context, String str) {
        String tag = StringDecoder.decode("}{zyr");
        if (context == null || TextUtils.isEmpty(str)) {
            Logger.w(tag, StringDecoder.decode("}{z{r"));
            return false;
        }
        boolean z = false;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 16384);
            // Bit 1 is ApplicationInfo.FLAG_SYSTEM; a null packageInfo leaves the result false.
            if (packageInfo != null && (packageInfo.applicationInfo.flags & 1) != 0) {
                z = true;
            }
            Logger.i(tag, StringDecoder.decode("}{zt{") + z);
            if (z) {
                Logger.i(tag, StringDecoder.decode("}{ztz") + str + StringDecoder.decode("}{zty"));
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(tag, StringDecoder.decode("}{ztx") + str + StringDecoder.decode("}\u007fw~") + e.getMessage());
        }
        // A package that is not a system package, or is not found, reaches this false after
        // logging.
        return false;
    }
}
