/*
 * Formats log lines as a per-process prefix plus message and writes them under one fixed tag
 * through LogStub. Each log method first asks Log.isLoggable for its level and returns 0 when that
 * level is off; otherwise it returns LogStub's result. format is static, so it works with any
 * prefix.
 */
package app.remote.service;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.IllegalFormatException;
import java.util.Locale;

import mitt.JamBank.LogStub;

public final class PrefixedLogger {
    public final String prefix;

    /**
     * The prefix joins fixed text, the calling process's uid and pid, and the identifier, so lines
     * from different processes or loggers can be told apart.
     */
    public PrefixedLogger(String identifier) {
        StringBuilder sb = new StringBuilder();
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tz"));
        sb.append(Process.myUid());
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t{"));
        sb.append(Process.myPid());
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrv"));
        this.prefix = sb.toString().concat(identifier);
    }

    public static String format(String prefix, String message, Object... args) {
        // With no args the message is used as is, so a literal percent sign in it is not
        // interpreted.
        if (args.length > 0) {
            try {
                // Locale.US keeps number formatting the same on every device, e.g. always a dot as
                // the decimal point.
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                String concat = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tt").concat(message);
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tu"), concat, e);
                String join = TextUtils.join(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}\u007f"), args);
                StringBuilder sb = new StringBuilder();
                sb.append(message);
                sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|u|"));
                sb.append(join);
                sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}rq"));
                message = sb.toString();
            }
        }
        // The result is the prefix, a fixed separator, then the formatted message.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(prefix);
        sb2.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xxp}"));
        sb2.append(message);
        return sb2.toString();
    }

    public final int logInfo(String msg, Object... args) {
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tu");
        // Checking the level first avoids the cost of formatting when this tag's INFO output is
        // disabled.
        if (!Log.isLoggable(tag, Log.INFO)) {
            return 0;
        }
        return LogStub.log(tag, format(this.prefix, msg, args));
    }

    // Logs a fixed message; the given message is not used.
    public final int logWarning(String msg, Object... args) {
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tu");
        if (!Log.isLoggable(tag, Log.WARN)) {
            return 0;
        }
        return LogStub.log(tag, format(this.prefix,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|ty"), args));
    }

    public final int logErrorWithCause(Throwable e, String msg, Object... args) {
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tu");
        if (!Log.isLoggable(tag, Log.ERROR)) {
            return 0;
        }
        // The throwable goes to LogStub alongside the text so its stack trace is logged too.
        return LogStub.log(tag, format(this.prefix, msg, args), e);
    }

    // Logs a fixed message; the given message is not used.
    public final int logError(String msg, Object... args) {
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|tu");
        if (!Log.isLoggable(tag, Log.ERROR)) {
            return 0;
        }
        return LogStub.log(tag, format(this.prefix,
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|u}"), args));
    }
}
