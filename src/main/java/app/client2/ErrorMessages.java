/*
 * Builds user-facing error titles, texts and button labels for numeric error codes. Strings come
 * from two sources: this app's own resources through StringRes and ResourceIds, and strings looked
 * up by name in the resources returned by AvailabilityFacade.getRemoteResources. Named lookups go
 * through getStringByName, which caches results per locale in a shared map guarded by that map's
 * lock. Most messages are formatted with the app label from getAppName. Missing remote strings
 * fall back to local default texts.
 */
package app.client2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.HashMap;
import java.util.Locale;

import app.availability.AvailabilityFacade;
import app.availability.ResourceIds;
import app.platform.DeviceFeatures;
import base.StringRes;
import mitt.JamBank.LogStub;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class ErrorMessages
{
    /**
     * The locale the cache was filled for; it is read and written only while holding the
     * stringCache lock.
     */
    public static Locale cachedLocale;
    /**
     * Maps resource names to remote strings; only non-empty hits are stored, so misses are looked
     * up again on every call.
     */
    public static final HashMap<String, String> stringCache = new HashMap<>();

    /**
     * Uses the package manager's application label. On NameNotFoundException or
     * NullPointerException it falls back to ApplicationInfo.name, or to the package name when that
     * is null or empty.
     */
    public static String getAppName(final Context context) {
        String packageName = context.getPackageName();
        try {
            PackageManagerWrapper packageManager = Wrappers.packageManager(context);
            return packageManager.getApplicationLabel(packageName).toString();
        }
        catch (PackageManager.NameNotFoundException | NullPointerException e) {
            final String name = context.getApplicationInfo().name;
            return TextUtils.isEmpty(name) ? packageName : name;
        }
    }

    public static String getDismissButtonText(final Context context) {
        return context.getResources().getString(StringRes.dismissButtonText);
    }

    /**
     * Codes 1, 2 and 3 map to the install, update and enable labels; any other code gets the
     * platform's OK string.
     */
    public static String getButtonText(final Context context, final int button) {
        final Resources resources = context.getResources();
        String result;
        switch (button) {
            case 1: {
                result = resources.getString(StringRes.installButtonText);
                break;
            }
            case 2: {
                result = resources.getString(StringRes.updateButtonText);
                break;
            }
            case 3: {
                result = resources.getString(StringRes.enableButtonText);
                break;
            }
            default: {
                result = resources.getString(android.R.string.ok);
                break;
            }
        }
        return result;
    }

    /**
     * Codes with a local resource use it directly. Codes 5, 7, 16, 17 and 20 use a named remote
     * format string through getFormattedString, and any other code gets the generic error string.
     * Every branch except the wearable one passes the app name as the format argument.
     */
    public static String getErrorString(final Context context, final int defaultStringIfNoneDefined) {
        final Resources resources = context.getResources();
        final String appName = getAppName(context);
        switch (defaultStringIfNoneDefined) {
            case 1: {
                return resources.getString(StringRes.installText, appName);
            }
            case 2: {
                // When DeviceFeatures reports feature two as supported, a text without the app
                // name is used.
                if (DeviceFeatures.isFeatureTwoSupported(context)) {
                    return resources.getString(StringRes.wearableUpdateText);
                }
                return resources.getString(StringRes.updateText, appName);
            }
            case 3: {
                return resources.getString(StringRes.enableText, appName);
            }
            case 5: {
                return getFormattedString(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxpx"), appName);
            }
            case 7: {
                return getFormattedString(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxp\u007f"), appName);
            }
            case 9: {
                return resources.getString(StringRes.invalidServiceText, appName);
            }
            case 20: {
                return getFormattedString(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxp~"), appName);
            }
            case 16: {
                return getFormattedString(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxp}"), appName);
            }
            case 17: {
                return getFormattedString(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxp|"), appName);
            }
            case 18: {
                return resources.getString(StringRes.updatingText, appName);
            }
            default: {
                return resources.getString(ResourceIds.errorStringRes, appName);
            }
        }
    }

    /**
     * Codes 6 and 19 get a remotely named title format; every other code's title is exactly what
     * getErrorString returns for it.
     */
    public static String getErrorTitle(final Context context, final int errorCode) {
        if (errorCode == 6 || errorCode == 19) {
            final String appName = getAppName(context);
            return getFormattedString(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxpy"), appName);
        }
        return getErrorString(context, errorCode);
    }

    /**
     * Code 6 reads a named remote string directly, and other codes go through
     * getErrorResourceName. A null from either, for example code 4 or an unknown code, yields the
     * local default error text.
     */
    public static String getErrorText(final Context context, final int errorCode) {
        String text;
        if (errorCode == 6) {
            text = getStringByName(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxpz"));
        }
        else {
            text = getErrorResourceName(context, errorCode);
        }
        String string = text;
        if (text == null) {
            string = context.getResources().getString(StringRes.defaultErrorText);
        }
        return string;
    }

    /**
     * Returns a resolved string or null. Codes 1 to 3 give local titles, and 5, 7, 17 and 20 log
     * and then look up a remote string by name. Codes 4, 6 and 18 return null silently, 8 to 11
     * and 16 log and return null, and unknown codes log the code and return null.
     */
    public static String getErrorResourceName(final Context context, final int errorCode) {
        final Resources resources = context.getResources();
        final String logTag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{wx");
        switch (errorCode) {
            default: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxp{") + errorCode);
                return null;
            }
            case 20: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxpt"));
                return getStringByName(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxpu"));
            }
            case 18: {
                return null;
            }
            case 17: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxq|"));
                return getStringByName(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxq}"));
            }
            case 16: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxq~"));
                return null;
            }
            case 11: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxq\u007f"));
                return null;
            }
            case 10: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxqx"));
                return null;
            }
            case 9: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxqy"));
                return null;
            }
            case 8: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxqz"));
                return null;
            }
            case 7: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxq{"));
                return getStringByName(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxqt"));
            }
            case 6: {
                return null;
            }
            case 5: {
                LogStub.log(logTag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxqu"));
                return getStringByName(context, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxv|"));
            }
            case 4: {
                return null;
            }
            case 3: {
                return resources.getString(StringRes.enableTitle);
            }
            case 2: {
                return resources.getString(StringRes.updateTitle);
            }
            case 1: {
                return resources.getString(StringRes.installTitle);
            }
        }
    }

    public static String getFormattedString(final Context context, final String name, final String appName) {
        final Resources resources = context.getResources();
        String format;
        // If the named remote format is missing, the local generic error string is used as the
        // format instead.
        if ((format = getStringByName(context, name)) == null) {
            format = resources.getString(ResourceIds.errorStringRes);
        }
        // String.format ignores surplus arguments, so a fallback format with no format specifiers
        // comes back unchanged.
        return String.format(resources.getConfiguration().locale, format, appName);
    }

    public static String getStringByName(final Context context, final String name) {
        final HashMap<String, String> stringCache = ErrorMessages.stringCache;
        // The whole lookup, including remote resource access, runs under the cache lock, so
        // concurrent callers run one at a time.
        synchronized (stringCache) {
            // Only the first configured locale is compared; any change to it empties the whole
            // cache before the lookup.
            final Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            // Cached strings are only valid for the locale they were loaded in
            if (!locale.equals(ErrorMessages.cachedLocale)) {
                stringCache.clear();
                ErrorMessages.cachedLocale = locale;
            }
            final String cached = (String) stringCache.get(name);
            if (cached != null) {
                return cached;
            }
            // When remote resources are unavailable nothing is cached, so the next call tries
            // again.
            final Resources remoteResources = AvailabilityFacade.getRemoteResources(context);
            if (remoteResources == null) {
                return null;
            }
            // The identifier is resolved by name, using a resource type and a package given by two
            // constant strings.
            final int identifier = remoteResources.getIdentifier(name, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("\u007fst"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{zy"));
            // getIdentifier returns 0 when no resource matches, so an unknown name is logged and
            // yields null.
            if (identifier == 0) {
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{wx"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxv}") + name);
                return null;
            }
            final String string = remoteResources.getString(identifier);
            // An empty string counts as missing and is not cached.
            if (TextUtils.isEmpty((CharSequence)string)) {
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x{wx"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxv~") + name);
                return null;
            }
            stringCache.put(name, string);
            return string;
        }
    }
}
