package app.platform;

import android.os.SystemClock;

/** The system's {@link Clock}. */
public final class Clock2 implements Clock {
    private static final Clock2 INSTANCE = new Clock2();

    private Clock2() {
    }

    public static Clock2 getInstance() {
        return INSTANCE;
    }

    @Override
    public long nowMillis() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
