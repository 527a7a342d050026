package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.auth.AuthRequest;
import app.auth.LinkOperation;

/** E-mail requests that may need a reCAPTCHA token, with their retry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecaptchaRetryTest {
    private static FirebaseAuth auth(String name) {
        return FirebaseAuth.getInstance(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), name));
    }

    @Test
    public void signInLinkEmailIsSentToTheAuthService() {
        FirebaseAuth auth = auth("link");
        Task<Void> sent = new LinkOperation(auth, "a@b.test", AuthRequest.newBuilder().setAccessToken("https://a.test/finish").build())
                .fetchToken(auth, "key", RecaptchaAction.custom("link"), "EMAIL");
        shadowOf(Looper.getMainLooper()).idle();
        // No reCAPTCHA manager: the request goes without a token to the service, not rebuilt here.
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, ((ApiException) sent.getException()).getStatusCode());
        assertEquals("sendSignInLinkToEmail a@b.test", ((ApiException) sent.getException()).getStatusMessage());
    }

    /** Records each token it is sent with and answers with the next of its outcomes. */
    private static final class Flow extends RecaptchaTokenFlow<String> {
        final List<String> tokens = new ArrayList<>();
        final List<Integer> answers;

        Flow(Integer... answers) {
            this.answers = new ArrayList<>(Arrays.asList(answers));
        }

        @Override
        public Task<String> requestToken(String recaptchaToken) {
            tokens.add(recaptchaToken);
            int code = answers.remove(0);
            return code == 0 ? Tasks.forResult("sent") : Tasks.forException(zzach.zza(new Status(code)));
        }
    }

    @Test
    public void aMissingTokenFetchesOneAndARejectedTokenIsFetchedOnceMore() {
        FirebaseAuth auth = auth("retry");
        // Refused for want of a token: a manager is made and a token fetched; the auth service
        // gives no config here, so the manager's fixed token goes; rejected, a new one is fetched once.
        Flow flow = new Flow(17200, 17201, 0);
        Task<String> done = flow.fetchToken(auth, "key", RecaptchaAction.custom("reset"), "EMAIL");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sent", done.getResult());
        assertNotNull(auth.p0());
        assertEquals(Arrays.asList(null, "z{", "z{"), flow.tokens);

        // A second rejection is not retried again; other failures pass unchanged.
        Flow twice = new Flow(17201, 17201);
        RecaptchaManager manager = auth.p0();
        RecaptchaManager.setConfig(manager, new com.google.android.gms.internal.firebase_auth_api.zzafj("projects/p/keys/site", Collections.singleton("EMAIL")));
        RecaptchaTasksClient client = action -> Tasks.forResult("token:" + action);
        manager.tasksByKey.put("key", Tasks.forResult(client));
        Task<String> rejected = twice.fetchToken(auth, "key", RecaptchaAction.custom("reset"), "EMAIL");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(zzach.zzb(rejected.getException()));
        assertEquals("token:reset", twice.tokens.get(0));
        assertEquals(2, twice.tokens.size());

        Flow other = new Flow(17202);
        Task<String> failed = other.fetchToken(auth, "key", RecaptchaAction.custom("reset"), "EMAIL");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17202, ((ApiException) failed.getException()).getStatusCode());
        assertEquals(1, other.tokens.size());
        assertFalse(zzach.zzc(failed.getException()));
    }
}
