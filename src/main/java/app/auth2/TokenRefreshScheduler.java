package app.auth2;

import android.os.Handler;
import android.os.HandlerThread;

import com.telnenor.security.StringDecoder;

import com.google.firebase.FirebaseApp;
import app.client2.Preconditions;
import com.google.android.gms.common.logging.Logger;
import app.platform.Clock2;

/**
 * Runs token refreshes on its own handler thread, timed ahead of expiry, and backs off when
 * refreshes are rate limited.
 */
public final class TokenRefreshScheduler {
    public static Logger logger = new Logger(StringDecoder.decode("u}rz"), new String[]{StringDecoder.decode("u}ry")});

    public final FirebaseApp firebaseApp;
    public HandlerThread thread;
    public Handler handler;
    public Runnable refreshTask;
    /**
     * Volatile so that writes made on one thread are visible to readers on other threads.
     */
    public volatile long delaySeconds;
    public long intervalMillis;

    public volatile long expiresAt;

    public TokenRefreshScheduler(FirebaseApp firebaseApp) {
        logger.d(StringDecoder.decode("u}r{"), new Object[0]);
        this.firebaseApp = Preconditions.checkNotNull(firebaseApp);
        // Priority 10 is Android's background thread priority.
        thread = new HandlerThread(StringDecoder.decode("u}rz"), 10);
        thread.start();
        handler = new Handler(thread.getLooper());
        refreshTask = new TokenRefreshTask(this, firebaseApp.getName());
        // A refresh is due 300000 ms (5 minutes) before expiresAt.
        intervalMillis = 300000L;
    }

    public final void cancelRefresh() {
        handler.removeCallbacks(refreshTask);
    }

    public final void scheduleRefresh() {
        Logger currentLogger = logger;
        long expiry = expiresAt;
        long interval = intervalMillis;
        StringBuilder sb = new StringBuilder(StringDecoder.decode("u}rt"));
        sb.append(expiry - interval);
        currentLogger.d(sb.toString());
        // Removes any pending refresh so that only one stays queued.
        cancelRefresh();
        long now = Clock2.getInstance().currentTimeMillis();
        // Clamped at 0 and cut to whole seconds. For example, expiry 20 minutes away gives 1200 -
        // 300 = 900 s.
        delaySeconds = Math.max((expiresAt - now) - intervalMillis, 0L) / 1000;
        handler.postDelayed(refreshTask, delaySeconds * 1000);
    }

    /**
     * Steps the delay 30, 60, 120, 240, 480, 960 s, then stays at 960.
     */
    public final void backOff() {
        long nextDelay;
        int currentDelay = (int) delaySeconds;
        // Double the delay until it reaches 960 seconds; any other value restarts at 30.
        switch (currentDelay) {
            case 30:
            case 60:
            case 120:
            case 240:
            case 480:
                nextDelay = 2 * delaySeconds;
                break;
            case 960:
                nextDelay = 960;
                break;
            default:
                nextDelay = 30;
                break;
        }
        delaySeconds = nextDelay;
        // expiresAt now marks the backed-off attempt, e.g. 30 s from now.
        expiresAt = (delaySeconds * 1000) + Clock2.getInstance().currentTimeMillis();
        Logger currentLogger = logger;
        long expiry = expiresAt;
        StringBuilder sb = new StringBuilder(StringDecoder.decode("u}rt"));
        sb.append(expiry);
        currentLogger.d(sb.toString());

        handler.postDelayed(refreshTask, delaySeconds * 1000);
    }

    public static Logger getLogger() {
        return logger;
    }
}
