/*
 * Builds a one-line description of an android Location into a StringBuilder supplied by the
 * caller. It writes the provider, an optional mock marker and latitude/longitude. Accuracy,
 * altitude, speed and bearing follow only when the Location reports having them, then two optional
 * string extras and a wall-clock time. Numbers go through two DecimalFormat instances built once
 * in the static block with root-locale symbols, so the decimal separator does not follow the
 * device locale.
 */
package location;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.location.zzeo;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import compat.ResolutionResult;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class LocationFormatter {

    public static final int NONE = 0;
    /**
     * A single static builder is created at class load. StringBuilder is not synchronized, so
     * threads sharing it need their own locking.
     */
    public static final StringBuilder sharedBuilder;
    public static final DecimalFormat coordinateFormat;
    /**
     * Used for accuracy, altitude, speed and bearing. It truncates toward zero rather than
     * rounding, because the static block sets RoundingMode.DOWN.
     */
    public static final DecimalFormat valueFormat;

    // Appends a readable description of the location to the given builder.
    public static StringBuilder appendLocation(Location location, StringBuilder builder) {
        // Reserves room up front so a typical description does not force the buffer to regrow.
        builder.ensureCapacity(100);
        if (location == null) {
            // Appending a null String writes the text "null", and the method returns without the
            // closing brace.
            builder.append((String) null);
            return builder;
        }
        builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        builder.append(location.getProvider());
        builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        if (ResolutionResult.isMock(location)){
            builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }
        builder.append(coordinateFormat.format(location.getLatitude())).append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        builder.append(coordinateFormat.format(location.getLongitude()));
        boolean hasAccuracy = location.hasAccuracy();
        // One suffix string is shared by the accuracy and altitude parts.
        String valueSuffix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
        if (hasAccuracy) {
            builder.append("").append(valueFormat.format(location.getAccuracy()));
            builder.append(valueSuffix);
        }
        if (location.hasAltitude()) {
            builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(valueFormat.format(location.getAltitude()));
            // Vertical accuracy is printed only inside the altitude part, even if the Location has
            // it without an altitude.
            if (ResolutionResult.hasVerticalAccuracy(location)) {
                builder.append("").append(valueFormat.format(ResolutionResult.getVerticalAccuracyMeters(location)));
            }
            builder.append(valueSuffix);
        }
        if (location.hasSpeed()) {
            builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(valueFormat.format(location.getSpeed()));
            if (ResolutionResult.hasSpeedAccuracy(location)) {
                builder.append("").append(valueFormat.format(ResolutionResult.getSpeedAccuracyMetersPerSecond(location)));
            }
            builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        }
        if (location.hasBearing()) {
            builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(valueFormat.format(location.getBearing()));
            if (ResolutionResult.hasBearingAccuracy(location)) {
                builder.append("").append(valueFormat.format(ResolutionResult.getBearingAccuracyDegrees(location)));
            }
            builder.append("");
        }
        Bundle extras = location.getExtras();
        String extraValue;
        // getExtras can return null, so each extras lookup is guarded, and a missing key also
        // yields null and is skipped.
        if (extras != null) {
            extraValue = extras.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        } else {
            extraValue = null;
        }

        if (extraValue != null)
            builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(extraValue);

        Bundle otherExtras = location.getExtras();
        String otherExtraValue;
        if (otherExtras != null) {
            otherExtraValue = otherExtras.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        } else {
            otherExtraValue = null;
        }

        if (otherExtraValue != null) {
            builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("")).append(otherExtraValue);
        }
        // Offset between the wall clock and the time since boot at this moment. For example, a
        // current time of 1,000,000 ms and an elapsedRealtime of 400,000 ms give 600,000, so a fix
        // at elapsed 399,000 maps to wall time 999,000.
        long timeDiff = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        builder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        long timestamp = ResolutionResult.getElapsedRealtimeMillis(location) + timeDiff;
        // Closes the description opened by the first appended text.
        builder.append(zzeo.zza(timestamp)).append('}');
        return builder;
    }

    static {
        // Locale.ROOT keeps a '.' as the decimal separator whatever the device locale is.
        DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        coordinateFormat = new DecimalFormat(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), formatSymbols);
        formatSymbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        valueFormat = new DecimalFormat(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""), formatSymbols);
        // DOWN drops extra digits toward zero. For example, with one fraction digit 12.79 prints
        // as 12.7 and -3.46 as -3.4.
        valueFormat.setRoundingMode(RoundingMode.DOWN);
        sharedBuilder = new StringBuilder();
    }
}
