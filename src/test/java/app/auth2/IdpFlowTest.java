package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.auth.MissingActivityException;
import app.auth.UserContext;
import app.platform.Clock2;

/** The IdP and web flows: state across process death, results by broadcast, the verification token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdpFlowTest {
    private static FirebaseAuth auth(String name) {
        return FirebaseAuth.getInstance(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), name));
    }

    @Test
    public void flowStateSurvivesProcessDeathOnce() {
        Application context = RuntimeEnvironment.getApplication();
        FirebaseAuth auth = auth("session");
        AuthFacade facade = AuthFacade.getInstance();
        SessionStore.saveUser(context, auth);
        SessionStore.saveTokens(context, "token", "u|q}");
        facade.setupAuth(auth);
        assertEquals("token", facade.fetchToken().getResult());

        // A saved failure comes back as the failed sign-in; the record is read once.
        SessionStore.saveUser(context, auth);
        SessionStore.saveStatus(context, new Status(17062, "failed"));
        facade.setupAuth(auth);
        assertEquals(17062, ((ApiException) SessionStore.getInstance().signInTask.getException()).getStatusCode());
        facade.init(context);
        facade.setupAuth(auth);
        assertNull(SessionStore.getInstance().signInTask);
    }

    private static void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(intent.setAction("u~wt"));
    }

    @Test
    public void idpSignInGetsItsCredentialByBroadcast() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        FirebaseAuth auth = auth("idp");
        TaskCompletionSource<UserContext> source = new TaskCompletionSource<>();
        assertTrue(AuthFacade.getInstance().signInWithIdp(activity, source, auth));
        assertFalse(AuthFacade.getInstance().signInWithIdp(activity, new TaskCompletionSource<>(), auth));

        Intent result = new Intent();
        SafeParcelableSerializer.serializeToIntentExtra(new zzags(null, null, "idp.test", null, null, null, null, null, null), result, "u~wz");
        broadcast(result);
        shadowOf(Looper.getMainLooper()).idle();
        // The credential goes to the auth service's stand-in, which signs no one in.
        assertEquals("signIn idp.test", ((ApiException) source.getTask().getException()).getStatusMessage());
        assertFalse(AuthResultReceiver.getInstance().inProgress);
    }

    @Test
    public void idpCompleteListenerOpensTheSignInPage() {
        GenericIdpActivity activity = Robolectric.buildActivity(GenericIdpActivity.class).create().get();
        Uri page = Uri.parse("https://idp.test/auth");
        // No activity handles the page: the stand-in's fallback ends the flow.
        new IdpCompleteListener(activity, "session-1").onComplete(Tasks.forResult(page));
        assertTrue(activity.isFinishing());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.test";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("~~sz"), browser);
        new IdpCompleteListener(activity, "session-1").onComplete(Tasks.forResult(page));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, opened.getData());
        assertEquals("session-1", opened.getStringExtra("u}{y"));

        // With a Custom Tabs service present, the page opens in a tab.
        ComponentName tabs = new ComponentName("browser.test", "Tabs");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(tabs);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(tabs, new IntentFilter("uyqy"));
        new IdpCompleteListener(activity, "session-1").onComplete(Tasks.forResult(page));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void verificationTokenComesFromTheWebFlow() {
        FirebaseAuth auth = auth("verify");
        RecaptchaAction action = RecaptchaAction.custom("signIn");
        Task<AuthResult> noActivity = RecaptchaTokenProvider.getInstance().obtainToken(auth, "input", null, false, true, false, action);
        assertTrue(noActivity.getException() instanceof MissingActivityException);
        assertTrue(RecaptchaTokenProvider.isRecaptchaRequired(noActivity.getException()));

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Task<AuthResult> token = RecaptchaTokenProvider.getInstance().obtainToken(auth, "input", activity, false, true, false, action);
        assertEquals(GenericIdpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        broadcast(new Intent().putExtra("u~w{", "web-token"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("web-token", token.getResult().getAccessToken());

        // A skipped check gives an empty result at once. Without a reCAPTCHA config (the service
        // gives none here) the token comes from the web flow, which needs an activity.
        auth.l().skipCheck = true;
        assertNull(RecaptchaTokenProvider.getInstance().obtainToken(auth, "input", null, false, true, false, action).getResult().getAccessToken());
        auth.l().skipCheck = false;
        Task<AuthResult> viaRecaptcha = RecaptchaTokenProvider.getInstance().obtainToken(auth, "input", null, false, false, false, action);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viaRecaptcha.getException() instanceof MissingActivityException);
        // Play Integrity asks the service for its project number first; failing there, the web flow.
        Task<AuthResult> viaIntegrity = RecaptchaTokenProvider.getInstance().obtainToken(auth, "input", null, true, false, false, action);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viaIntegrity.getException() instanceof MissingActivityException);

        // A token the web flow left in the session store serves for an hour.
        SessionStore.getInstance().tokenTask = Tasks.forResult("cached");
        SessionStore.getInstance().savedAtMillis = Clock2.getInstance().currentTimeMillis();
        assertEquals("cached", RecaptchaTokenProvider.getInstance().obtainToken(auth, "input", null, false, true, false, action).getResult().getAccessToken());
        SessionStore.getInstance().tokenTask = null;
    }
}
