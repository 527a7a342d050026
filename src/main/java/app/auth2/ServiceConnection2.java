package app.auth2;

import android.app.Application;

import com.google.android.gms.common.api.internal.BackgroundDetector;

/**
 * Ties a token refresher to the app's foreground state: registered with the background detector,
 * it stops the refreshes while the app is in the background and, back in the foreground,
 * schedules the next one if a token's expiry is known.
 */
public final class ServiceConnection2 {
    public final TokenRefreshScheduler scheduler;
    public volatile boolean inBackground;

    public ServiceConnection2(Application application, TokenRefreshScheduler scheduler) {
        this.scheduler = scheduler;
        BackgroundDetector.initialize(application);
        BackgroundDetector.getInstance().addListener(new ServiceStateListener(this));
    }

    public static void setStateFlag(ServiceConnection2 service, boolean inBackground) {
        service.inBackground = inBackground;
    }

    public static boolean isResumable(ServiceConnection2 service) {
        return !service.inBackground && service.scheduler.expiresAt > 0;
    }

    public static TokenRefreshScheduler getHandler(ServiceConnection2 service) {
        return service.scheduler;
    }

    public final void pause() {
        scheduler.cancelRefresh();
    }
}
