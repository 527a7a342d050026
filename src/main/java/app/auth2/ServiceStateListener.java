package app.auth2;

import com.google.android.gms.common.api.internal.BackgroundDetector;

/**
 * active=true sets the flag and pauses the service. false clears it and resumes only when the
 * service is resumable.
 */
public final class ServiceStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final ServiceConnection2 service;

    public ServiceStateListener(ServiceConnection2 service) {
        this.service = service;
    }

    @Override // BackgroundDetector.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean active) {
        if (active) {
            ServiceConnection2.setStateFlag(this.service, true);
            this.service.pause();
            return;
        }
        ServiceConnection2.setStateFlag(this.service, false);
        if (ServiceConnection2.isResumable(this.service)) {
            ServiceConnection2.getHandler(this.service).scheduleRefresh();
        }
    }
}
