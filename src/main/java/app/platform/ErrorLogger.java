/*
 * Holds a table of five decoded keys and a failure hook that only checks its arguments. logFailure
 * logs through LogStub when either null check throws and returns false in every case, so the
 * result never tells a caller whether anything was recorded.
 */
package app.platform;

import android.content.Context;

import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;

import mitt.JamBank.LogStub;

public final class ErrorLogger {

    public static final String[] knownKeys = {
            StringDecoder.decode("tsq}"),
            StringDecoder.decode("uzqz"),
            StringDecoder.decode("uzq{"),
            StringDecoder.decode("~sw{"),
            StringDecoder.decode("uzqt"),
    };

    public static boolean logFailure(Context context, Throwable t) {
        try {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(t);
        } catch (Exception e) {
            LogStub.log(StringDecoder.decode("uzqu"), StringDecoder.decode("uzv|"), e);
        }
        return false;
    }
}
