/*
 * Static helpers that format a message and pass it to LogStub.log under one decoded tag, but only
 * if Log.isLoggable allows that tag at the method's level. Each returns 0 when suppressed and
 * otherwise whatever LogStub.log returns. Formatting is skipped when the level is suppressed.
 */
package vision.frame;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public class VisionLogger {
    public static int logDebug(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        String tag = StringDecoder.decode("yx{z");
        // String.format runs only when the level passes the check, so suppressed calls cost just
        // the tag lookup.
        return Log.isLoggable(tag, Log.DEBUG) ? LogStub.log(tag, String.format(format, args)) : 0;
    }

    public static int logError(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        String tag = StringDecoder.decode("yx{z");
        return Log.isLoggable(tag, Log.ERROR) ? LogStub.log(tag, String.format(format, args)) : 0;
    }

    @SuppressLint({"LogTagMismatch"})
    public static int logErrorWithCause(@RecentlyNonNull Throwable cause, @RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        String tag = StringDecoder.decode("yx{z");
        if (Log.isLoggable(tag, Log.ERROR)) {
            // When DEBUG is also enabled the Throwable itself is passed on; otherwise only its
            // string form is appended to the message after a decoded separator.
            if (Log.isLoggable(tag, Log.DEBUG)) {
                return LogStub.log(tag, String.format(format, args), cause);
            } else {
                String message = String.format(format, args);
                String causeText = String.valueOf(cause);
                // The builder capacity is preset from the message length, the cause text length
                // and 2.
                return LogStub.log(tag, (new StringBuilder(String.valueOf(message).length() + 2 + causeText.length())).append(message).append(StringDecoder.decode("xzv")).append(causeText).toString());
            }
        } else {
            return 0;
        }
    }

    public static int logInfo(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        String tag = StringDecoder.decode("yx{z");
        return Log.isLoggable(tag, Log.INFO) ? LogStub.log(tag, String.format(format, args)) : 0;
    }

    public static int logVerbose(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        String tag = StringDecoder.decode("yx{z");
        return Log.isLoggable(tag, Log.VERBOSE) ? LogStub.log(tag, String.format(format, args)) : 0;
    }
}
