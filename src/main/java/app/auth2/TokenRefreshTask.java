package app.auth2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import com.google.firebase.FirebaseApp;
import app.client2.Preconditions;
import app.auth.TokenResult;

/**
 * Posted by TokenRefreshScheduler. It requests instance.h(true) only when instance.j() is
 * non-null.
 */
public final class TokenRefreshTask implements Runnable {
    public final String appName;
    public final TokenRefreshScheduler scheduler;

    public TokenRefreshTask(TokenRefreshScheduler scheduler, String appName) {
        this.scheduler = scheduler;
        // appName must be non-empty. The FirebaseApp is looked up on every run.
        this.appName = Preconditions.checkNotEmpty(appName);
    }

    @Override
    public final void run() {
        FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance(appName));
        if (instance.j() != null) {
            Task<TokenResult> refresh = instance.h(true);
            TokenRefreshScheduler.getLogger().d(StringDecoder.decode("u~vz"), new Object[0]);
            // Rate-limit failures go back to the scheduler's backOff.
            refresh.addOnFailureListener(new RefreshFailureListener(this));
        }
    }
}
