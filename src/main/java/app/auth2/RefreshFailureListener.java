package app.auth2;

import com.google.android.gms.tasks.OnFailureListener;
import com.telnenor.security.StringDecoder;

import com.google.firebase.FirebaseTooManyRequestsException;

/**
 * Only FirebaseTooManyRequestsException leads to backOff. Other failures schedule nothing from here.
 */
public final class RefreshFailureListener implements OnFailureListener {
    public final TokenRefreshTask refresher;

    public RefreshFailureListener(TokenRefreshTask refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (exception instanceof FirebaseTooManyRequestsException) {
            TokenRefreshScheduler.getLogger().d(StringDecoder.decode("u|q~"), new Object[0]);
            refresher.scheduler.backOff();
        }
    }
}
