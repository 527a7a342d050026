package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.client2.ClientPartsTest.roundTrip;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Looper;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.auth.AuthSession;
import app.auth.MultiFactorInfo;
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
    public void refreshStopsInTheBackgroundAndComesBack() {
        Application context = RuntimeEnvironment.getApplication();
        TokenRefreshScheduler scheduler = new TokenRefreshScheduler(FirebaseApp.initializeApp(context, "background"));
        try {
            new ServiceConnection2(context, scheduler);
            scheduler.expiresAt = Clock2.getInstance().currentTimeMillis() + 600_000L;
            scheduler.scheduleRefresh();
            BackgroundDetector.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            assertFalse(scheduler.handler.hasCallbacks(scheduler.refreshTask));
            BackgroundDetector.getInstance().onActivityResumed(Robolectric.buildActivity(Activity.class).get());
            assertTrue(scheduler.handler.hasCallbacks(scheduler.refreshTask));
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

    private static ExtraUserInfo user(FirebaseApp app) {
        ExtraUserInfo user = new ExtraUserInfo(app, Arrays.asList(
                new UserInfo("uid-1", "~ypt", "Name", null, "a@b.test", null, false, null),
                new UserInfo("google-1", "other", "Name", null, "a@b.test", null, false, null)));
        user.setCredential(zzafm.zzb("{\"access_token\":\"t\"}"));
        user.setTimestamp(new Timestamp(5L, 6L));
        user.setMultiFactorInfos(List.of(new MultiFactorInfo("factor", "phone", 7L, "+100")));
        return user;
    }

    @Test
    public void signedInUserIsSavedAndRestored() {
        Application context = RuntimeEnvironment.getApplication();
        FirebaseApp app = FirebaseApp.initializeApp(context, "storage");
        AuthUserStorage storage = new AuthUserStorage(context, "storage");
        ExtraUserInfo user = user(app);
        user.markNotVerified();
        storage.saveUser(user);
        storage.writeCredential(user, zzafm.zzb("{\"id_token\":\"i\"}"));

        ExtraUserInfo restored = (ExtraUserInfo) new AuthUserStorage(context, "storage").readUser();
        assertEquals("uid-1", restored.getUid());
        assertEquals(2, restored.getProviders().size());
        assertFalse(restored.isVerified());
        assertEquals(5L, restored.getTimestamp().getSeconds());
        assertEquals(user.getCredentialJson(), restored.getCredentialJson());
        assertEquals("+100", ((MultiFactorInfo) restored.getMultiFactor().getEnrolledProviders().get(0)).detail);
        assertEquals("{\"id_token\":\"i\"}", storage.readCredential(restored).zzf());
    }

    @Test
    public void secondFactorsOfAUserCrossAParcelAndReachTheService() {
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "factors");
        ExtraUserInfo user = user(app);
        ProviderData session = ProviderData.withProviderId("session", user);
        ProviderData read = roundTrip(session, ProviderData.CREATOR);
        assertEquals("session", read.getProviderId());
        assertEquals("uid-1", read.getExtraInfo().getUid());
        assertEquals("factor", read.getExtraInfo().getProviderUserInfoList().get(0).getUid());

        // Enrolment and removal go to the auth service, which is not rebuilt here.
        AuthSession factors = user.getMultiFactor();
        assertFalse(factors.unenroll("factor").isSuccessful());
        assertFalse(factors.getAccessToken().isSuccessful());
    }
}
