/*
 * Guard helpers that throw at once when a condition fails. checkArgument and checkNotEmpty throw
 * IllegalArgumentException, checkState throws IllegalStateException, and checkNotNull throws
 * NullPointerException. The value-taking checks return their input so they can be used inline. The
 * thread checks compare the caller's Looper with a handler's, or ask TelemetryLoggerHolder whether
 * the caller is on the main thread. A message is converted or formatted only when its check fails,
 * so callers pay nothing on success.
 */
package app.client2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.platform.TelemetryLoggerHolder;

import com.telnenor.security.StringDecoder;

import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class Preconditions {

    public static void checkArgument(final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null message into the text null instead of raising a second
     * exception.
     */
    public static void checkArgument(final boolean expression, final Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * String.format runs only on failure. A format string that does not match its args then throws
     * an IllegalFormatException instead.
     */
    public static void checkArgument(final boolean expression, final String format, final Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    /**
     * Compares Looper identities. A thread with no Looper gets null from myLooper, so it fails the
     * check, and the message names it with a fallback string.
     */
    public static void checkHandlerThread(final Handler handler) {
        final Looper currentLooper = Looper.myLooper();
        if (currentLooper != handler.getLooper()) {
            final String currentName;
            if (currentLooper != null) {
                final String threadName = currentLooper.getThread().getName();
                currentName = threadName;
            } else {
                final String fallbackName = StringDecoder.decode("yxr~");
                currentName = fallbackName;
            }

            // The message names both the handler's thread and the calling thread, to show where
            // the call should have run.
            final Thread handlerThread = handler.getLooper().getThread();
            final String handlerName = handlerThread.getName();
            final String prefix = StringDecoder.decode("yxr\u007f");
            final String middle = StringDecoder.decode("yxrx");
            final String suffix = StringDecoder.decode("}ru|");
            throw new IllegalStateException(prefix + handlerName + middle + currentName + suffix);
        }
    }

    public static void checkHandlerThread(final Handler handler, final String message) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * What counts as the main thread is decided by TelemetryLoggerHolder.isMainThread.
     */
    public static void checkMainThread(final String message) {
        if (!TelemetryLoggerHolder.isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    @EnsuresNonNull("#1")
    public static String checkNotEmpty(final String value) {
        // TextUtils.isEmpty covers both null and the empty string. Text made only of whitespace
        // passes.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(StringDecoder.decode("yxry"));
        }
        return value;
    }

    @EnsuresNonNull("#1")
    public static String checkNotEmpty(final String value, final Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    /**
     * The same check with a fixed default message.
     */
    public static void checkNotMainThread() {
        final String message = StringDecoder.decode("yxrz");
        checkNotMainThread(message);
    }

    public static void checkNotMainThread(final String message) {
        if (TelemetryLoggerHolder.isMainThread()) {
            throw new IllegalStateException(message);
        }
    }

    @EnsuresNonNull("#1")
    public static <T> T checkNotNull(final T reference) {
        // Objects.requireNonNull throws NullPointerException with the default message, and
        // otherwise returns the reference unchanged.
        return Objects.requireNonNull(reference, StringDecoder.decode("yxr{"));
    }

    @EnsuresNonNull("#1")
    public static <T> T checkNotNull(final T reference, final Object message) {
        // Tests explicitly so that the message is converted to text only on failure.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(final boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(final boolean expression, final Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkState(final boolean expression, final String format, final Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(format, args));
        }
    }
}
