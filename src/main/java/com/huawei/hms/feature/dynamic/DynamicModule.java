package com.huawei.hms.feature.dynamic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.signature.PackageChecker;
import com.telnenor.security.StringDecoder;

/**
 * Version lookups for dynamic modules. A module's version is the int meta-data value under its
 * name: in HMS Core's package for the remote copy, in this app's package for the local one. The
 * policies read the two versions under the keys used here.
 */
public class DynamicModule {

    /** Chooses which copy of a module to load. */
    public interface VersionPolicy {
        Bundle getModuleInfo(Context context, String moduleName) throws LoadingException;
    }

    public static class LoadingException extends Exception {
        private Bundle bundle;

        public LoadingException(String message) {
            super(message);
        }

        public LoadingException(String message, Bundle bundle) {
            super(message);
            this.bundle = bundle;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /**
     * The module's version in HMS Core, 0 when HMS Core does not hold the module. Throws only when
     * HMS Core is not installed.
     */
    public static Bundle getRemoteModuleInfo(Context context, String moduleName) throws LoadingException {
        if (!PackageChecker.isHmsInstalled(context)) {
            throw new LoadingException("HMS Core is not installed");
        }
        Bundle bundle = new Bundle();
        for (String packageName : new String[] {StringDecoder.decode("\u007fxp{"), StringDecoder.decode("}{{~y")}) {
            int version = moduleVersion(context, packageName, moduleName);
            if (version > 0) {
                bundle.putInt(StringDecoder.decode("}{t\u007f\u007f"), version);
                return bundle;
            }
        }
        bundle.putInt(StringDecoder.decode("}{t\u007f\u007f"), 0);
        return bundle;
    }

    /** The module's version in this app, 0 when the app holds none. */
    public static Bundle getLocalModuleInfo(Context context, String moduleName) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode("}{u|{"), moduleVersion(context, context.getPackageName(), moduleName));
        return bundle;
    }

    private static int moduleVersion(Context context, String packageName, String moduleName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData == null ? 0 : info.metaData.getInt(moduleName);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
