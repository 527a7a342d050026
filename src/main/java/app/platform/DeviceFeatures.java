/*
 * Answers whether the device supports several features, each combining a RemoteServiceInterface
 * check with PackageManager.hasSystemFeature on decoded feature names. Features one, two, four and
 * five are cached in public static Boolean fields on first call, so later calls skip the package
 * manager; feature three is recomputed from two and four on every call.
 */
package app.platform;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telnenor.security.StringDecoder;

import app.availability.AvailabilityUtil;

public final class DeviceFeatures {

    public static Boolean cachedFeatureFour;
    public static Boolean cachedFeatureOne;
    public static Boolean cachedFeatureTwo;
    public static Boolean cachedFeatureFive;

    public static boolean isFeatureOneSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();

        // Null means not yet computed; once set, the cached value is returned even if a different
        // context is passed later.
        if (cachedFeatureOne == null) {
            cachedFeatureOne = RemoteServiceInterface.isFeatureOneAvailable() &&
                packageManager.hasSystemFeature(StringDecoder.decode("uzwz"));
        }
        return cachedFeatureOne;
    }

    public static boolean hasExpectedBuildType() {
        // Reading the field makes sure its class is initialized.
        int versionCode = AvailabilityUtil.VERSION_CODE;
        return StringDecoder.decode("~zt~").equals(Build.TYPE);
    }

    @TargetApi(20)
    public static boolean isFeatureTwoSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();

        if (cachedFeatureTwo == null) {
            cachedFeatureTwo = RemoteServiceInterface.isAtLeastApi20() &&
                packageManager.hasSystemFeature(StringDecoder.decode("uzw{"));
        }
        return cachedFeatureTwo;
    }

    @TargetApi(26)
    public static boolean isFeatureThreeSupported(Context context) {
        // True when feature two holds and is not superseded, or when feature four holds and
        // feature one is either unavailable or allowed; && binds tighter than ||, so these are two
        // alternatives.
        return isFeatureTwoSupported(context) && !RemoteServiceInterface.isFeatureTwoSuperseded() ||
                isFeatureFourSupported(context) && (!RemoteServiceInterface.isFeatureOneAvailable() || RemoteServiceInterface.isFeatureFourAllowed());
    }

    @TargetApi(21)
    public static boolean isFeatureFourSupported(Context context) {
        if (cachedFeatureFour == null) {
            cachedFeatureFour = RemoteServiceInterface.isAtLeastApi21()
                    && context.getPackageManager().hasSystemFeature(StringDecoder.decode("uzwt"));
        }
        return cachedFeatureFour;
    }

    public static boolean isFeatureFiveSupported(Context context) {
        if (cachedFeatureFive == null) {
            // The second feature name is checked only when the first is absent, because ||
            // short-circuits.
            cachedFeatureFive = context.getPackageManager().hasSystemFeature(StringDecoder.decode("uzwu"))
                    || context.getPackageManager().hasSystemFeature(StringDecoder.decode("uzt|"));
        }
        return cachedFeatureFive;
    }
}
