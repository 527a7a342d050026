package compat;

import android.location.Location;

import androidx.core.location.LocationCompat;

/** The Location members of API 26 and later that LocationFormatter reads, through androidx.core's LocationCompat. */
public final class ResolutionResult {

    public static boolean isMock(Location location) {
        return LocationCompat.isMock(location);
    }

    public static boolean hasVerticalAccuracy(Location location) {
        return LocationCompat.hasVerticalAccuracy(location);
    }

    public static float getVerticalAccuracyMeters(Location location) {
        return LocationCompat.getVerticalAccuracyMeters(location);
    }

    public static boolean hasSpeedAccuracy(Location location) {
        return LocationCompat.hasSpeedAccuracy(location);
    }

    public static float getSpeedAccuracyMetersPerSecond(Location location) {
        return LocationCompat.getSpeedAccuracyMetersPerSecond(location);
    }

    public static boolean hasBearingAccuracy(Location location) {
        return LocationCompat.hasBearingAccuracy(location);
    }

    public static float getBearingAccuracyDegrees(Location location) {
        return LocationCompat.getBearingAccuracyDegrees(location);
    }

    public static long getElapsedRealtimeMillis(Location location) {
        return LocationCompat.getElapsedRealtimeMillis(location);
    }
}
