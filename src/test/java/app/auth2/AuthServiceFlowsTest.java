package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.platform.Clock2;

/** Token refresh scheduling and the per-site-key reCAPTCHA clients, over the auth service's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthServiceFlowsTest {
    @Test
    public void refreshIsScheduledAheadOfExpiryAndBacksOff() {
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "refresh");
        TokenRefreshScheduler scheduler = new TokenRefreshScheduler(app);
        try {
            // Five minutes before a ten-minute expiry.
            scheduler.expiresAt = Clock2.getInstance().currentTimeMillis() + 600_000L;
            scheduler.scheduleRefresh();
            assertTrue(Math.abs(scheduler.delaySeconds - 300) <= 1);

            // A rate-limited refresh backs off: 30 s, doubling to 960 s, where it stays.
            List<Long> delays = new ArrayList<>();
            RefreshFailureListener onFailure = new RefreshFailureListener((TokenRefreshTask) scheduler.refreshTask);
            for (int i = 0; i < 7; i++) {
                onFailure.onFailure(new FirebaseTooManyRequestsException("slow down"));
                delays.add(scheduler.delaySeconds);
            }
            assertEquals(List.of(30L, 60L, 120L, 240L, 480L, 960L, 960L), delays);
            onFailure.onFailure(new IllegalStateException());
            assertEquals(960L, scheduler.delaySeconds);
        } finally {
            scheduler.cancelRefresh();
            scheduler.thread.quit();
        }
    }

    @Test
    public void recaptchaClientsAreMadeOncePerSiteKey() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        FirebaseApp app = FirebaseApp.initializeApp(context, "recaptcha");
        List<String> made = new ArrayList<>();
        RecaptchaManager manager = new RecaptchaManager(app, FirebaseAuth.getInstance(app), (application, siteKey) -> {
            made.add(siteKey);
            RecaptchaTasksClient client = action -> Tasks.forResult(siteKey + ":" + action);
            return Tasks.forResult(client);
        });
        assertFalse(manager.isAllowed("provider"));

        // A fetched config names the site key as the last of four path parts.
        new RecaptchaTaskContinuation(manager, "key").then(Tasks.forResult(new zzafj("projects/p/keys/site", Collections.singleton("provider"))));
        assertTrue(manager.isAllowed("provider"));
        Task<String> token = manager.getToken("key", false, RecaptchaAction.custom("login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("site:login", token.getResult());
        assertEquals(List.of("site"), made);

        // A forced new client asks the auth service for the config; without it, the reCAPTCHA
        // error is replaced by the fixed fallback token.
        Task<String> forced = manager.getToken("key", true, RecaptchaAction.custom("login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("z{", forced.getResult());
        assertEquals(List.of("site"), made);

        // A key path that is not four parts fails the client task.
        Task<?> bad = (Task<?>) new RecaptchaTaskContinuation(manager, "key").then(Tasks.forResult(new zzafj("site", Collections.emptySet())));
        assertFalse(bad.isSuccessful());
    }
}
