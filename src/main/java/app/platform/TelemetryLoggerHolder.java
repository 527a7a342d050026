package app.platform;

import android.os.Looper;

public final class TelemetryLoggerHolder {
    private TelemetryLoggerHolder() {
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
