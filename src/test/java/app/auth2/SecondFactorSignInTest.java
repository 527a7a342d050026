package app.auth2;

import static app.client2.ClientPartsTest.roundTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.firebase_auth_api.zzago;
import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.internal.firebase_auth_api.zzyi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.auth.AuthException;
import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;
import app.auth.ProviderCredential;
import app.auth.ProviderUserInfo;
import app.auth.TokenExchangeContinuation;
import app.auth.UserContext;

/** Sign-in with a second factor: the resolver made from the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecondFactorSignInTest {
    @Test
    public void resolverCrossesAParcelAndFinishesTheSignInWithTheService() throws Exception {
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "second");
        FirebaseAuth auth = FirebaseAuth.getInstance(app);
        ExtraUserInfo user = new ExtraUserInfo(app, Arrays.asList(new UserInfo("uid-1", "~ypt", null, null, "a@b.test", null, false, null)));
        ProviderCredential credential = new ProviderCredential(new zzags(null, null, "idp.test", null, null, null, null, null, null));
        List<ProviderUserInfo> factors = Arrays.asList(new MultiFactorInfo("sms", "phone", 7L, "+100"), new PhoneInfo("totp", "app", 8L, "secret"));
        AuthUser resolver = AuthUser.fromResponse(new zzyi(credential, "uid-1", factors), auth, user);
        assertEquals(2, resolver.getProviderData().size());

        AuthUser read = roundTrip(resolver, AuthUser.CREATOR);
        assertEquals("second", read.appName);
        assertEquals("idp.test", AuthUser.getCredential(read).getProvider());
        assertEquals("+100", ((MultiFactorInfo) read.getProviderData().get(0)).detail);
        assertSame(auth, read.getFirebaseAuth());

        // The service (not rebuilt) refuses the second factor; its failure passes unchanged.
        Task<UserContext> signedIn = resolver.reauthenticate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("finalizeMfaSignIn", ((ApiException) signedIn.getException()).getStatusMessage());

        // A refusal that can be retried carries the first factor's credential; a success pairs the
        // user with it.
        AuthException refused = new AuthException("code", "refused");
        new AuthResultContinuation(resolver).then(Tasks.forException(refused));
        assertSame(credential, refused.credential);
        UserContext done = new AuthResultImpl(user, new IdTokenInfoImpl("idp.test", "{}", false), null);
        Task<?> paired = (Task<?>) new AuthResultContinuation(resolver).then(Tasks.forResult(done));
        assertSame(credential, ((UserContext) paired.getResult()).getCredential());
    }

    @Test
    public void oneTimePasswordEnrolmentAnswerBecomesItsSecret() throws Exception {
        FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "totp"));
        TokenExchangeContinuation continuation = new TokenExchangeContinuation(auth);
        Task<?> secret = (Task<?>) continuation.then(Tasks.forResult(new zzago("KEY", "SHA1", 6, 30, 99L, "session")));
        TokenExchangeResult result = (TokenExchangeResult) secret.getResult();
        assertEquals(Arrays.asList("KEY", "SHA1", 6, 30, 99L, "session"),
                Arrays.asList(result.secret, result.algorithm, result.codeLength, result.periodSeconds, result.deadline, result.session));
        IllegalStateException failed = new IllegalStateException();
        assertSame(failed, ((Task<?>) continuation.then(Tasks.forException(failed))).getException());
        assertThrows(IllegalArgumentException.class, () -> continuation.then(Tasks.forResult(new zzago("", "SHA1", 6, 30, 99L, "session"))));
    }
}
