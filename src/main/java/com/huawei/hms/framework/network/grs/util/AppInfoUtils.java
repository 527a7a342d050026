/*
 * Builds the user agent string from a fixed token, the app's package name and versionName, the
 * Android release, the device model and a resource version. getUserAgent delegates to
 * buildUserAgent, which calls getAppVersion and getAgentToken. When ContextHolder has an app
 * context, both buildUserAgent and getAppVersion use it in place of the context passed in.
 */
package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecoder;

import java.util.Locale;

/**
 * User Agent Util.
 */

public class AppInfoUtils {

    /**
     * Returns the fixed token placed in the user agent.
     *
     * @return agent token
     */
    public static String getAgentToken() {
        return StringDecoder.decode("}xvt~");
    }

    /**
     * Obtains the app version from PackageInfo.
     *
     * @param context context
     * @return APP versionName
     */
    public static String getAppVersion(Context context) {
        // This fixed fallback is returned for a null context or when the package lookup throws
        // NameNotFoundException.
        String version = StringDecoder.decode("z{");
        if (context == null) {
            return version;
        }
        if (ContextHolder.getAppContext() != null) {
            context = ContextHolder.getAppContext();
        }
        PackageManager manager = context.getPackageManager();
        try {
            // versionName is read from the returned PackageInfo and may be null when the package
            // declares none.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(StringDecoder.decode("}xvt}"), version, e);
        }
        return version;
    }

    public static String buildUserAgent(Context context, String brand, String resourceVersion) {
        StringBuilder builder = new StringBuilder();
        if (context == null) {
            // With no context, the result is just the brand-prefixed format filled with the agent
            // token; the package, version and device fields are left out.
            return String.format(Locale.ROOT, brand + StringDecoder.decode("}xvt|"), getAgentToken());
        }
        Context appContext = context;
        if (ContextHolder.getAppContext() != null) {
            appContext = ContextHolder.getAppContext();
        }
        String packageName = appContext.getPackageName();
        // Passes the caller's context on purpose, since getAppVersion does the same ContextHolder
        // substitution itself.
        String appVersion = getAppVersion(context);
        String buildVersion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String name = getAgentToken();
        // Fixed default resource version. A non-empty argument replaces it; for example, null or
        // "" keeps the default, while "1.2" replaces it.
        String resource = StringDecoder.decode("}xvu{");
        if (!TextUtils.isEmpty(resourceVersion)) {
            resource = resourceVersion;
        }
        // Fixed text goes around brand, and the arguments fill the format in this order: package,
        // app version, OS release, model, token, resource. Locale.ROOT keeps the output
        // independent of the device locale.
        String userAgent = String.format(Locale.ROOT, StringDecoder.decode("}xvts") + brand +
                StringDecoder.decode("}xvtr"), packageName, appVersion, buildVersion,
                model, name, resource);
        builder.append(userAgent);
        return builder.toString();
    }

    /**
     * Get user agent
     *
     * @param context Context
     * @return user agent
     */
    public static String getUserAgent(Context context, String brand, String resourceVersion) {
        return buildUserAgent(context, brand, resourceVersion);
    }
}
