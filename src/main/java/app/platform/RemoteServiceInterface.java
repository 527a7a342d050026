package app.platform;

import android.os.Build;

/** The platform version checks that {@link DeviceFeatures} and {@link WorkSourceCompat} rest on. */
public final class RemoteServiceInterface {
    private RemoteServiceInterface() {
    }

    private static boolean atLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isAtLeastApi20() {
        return atLeast(20);
    }

    public static boolean isAtLeastApi21() {
        return atLeast(21);
    }

    /** Feature one is looked up from Lollipop on. */
    public static boolean isFeatureOneAvailable() {
        return atLeast(21);
    }

    /** Feature two counts alone only before Oreo, the level that isFeatureThreeSupported targets. */
    public static boolean isFeatureTwoSuperseded() {
        return atLeast(26);
    }

    public static boolean isFeatureFourAllowed() {
        return atLeast(30);
    }

    /** WorkSource.add(int, String) is there from API 18. */
    public static boolean supportsNamedWorkSources() {
        return atLeast(18);
    }

    /** The hidden WorkSource members are looked up from API 28. */
    public static boolean supportsHiddenWorkSourceApi() {
        return atLeast(28);
    }
}
