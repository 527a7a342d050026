package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static app.client2.ClientPartsTest.roundTrip;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzafq;
import com.google.android.gms.internal.firebase_auth_api.zzafv;
import com.google.android.gms.internal.firebase_auth_api.zzags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.auth2.CredentialRequestFactory;
import app.auth2.JwtUtils;
import app.auth2.MultiFactorConverter;
import app.auth2.MultiFactorInfoList;
import app.auth2.MultiFactorProvider;
import app.auth2.RecaptchaPreferenceStore;
import app.auth2.StatusParser;
import app.auth2.StatusUtils;
import app.auth2.TokenInfoFactory;
import app.auth2.UserInfo;
import app.auth2.StoredCredentials;
import app.signin.AuthStore;
import app.signin.PendingResultLoader;
import app.signin.RevokeTokenTask;
import app.signin.SignInHubExtras;
import app.signin.SignInHubLoaderCallbacks;
import app.signin.SignOutService;

/** The auth part's jobs that run without the auth service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthTest {
    private static final String SEPARATOR = "}\u007fw~";

    /** An action link; the parameter names are hidden and pass through as they stand. */
    private static Uri.Builder link(String mode) {
        return Uri.parse("https://example.test/action").buildUpon()
                .appendQueryParameter("\u007fsvt", "key").appendQueryParameter("{xq\u007f", "code")
                .appendQueryParameter("{xqx", mode);
    }

    @Test
    public void actionLinkIsParsed() {
        ActionCodeUrl url = ActionCodeUrl.parse(link("{xq|").appendQueryParameter("{xq{", "tenant").toString());
        assertEquals("code", url.getOobCode());
        assertEquals("tenant", url.getTenantId());
        assertEquals(1, url.getOperation());
        // An unknown mode gives 3; a link inside the link parameter is read one level deep.
        String outer = Uri.parse("https://example.test/").buildUpon().appendQueryParameter("~{w~", link("other").toString()).toString();
        assertEquals(3, ActionCodeUrl.parse(outer).getOperation());
        assertNull(ActionCodeUrl.parse("https://example.test/?x=1"));
    }

    @Test
    public void actionCodeSettingsCrossAParcel() {
        AuthRequest request = roundTrip(new AuthRequest("url", "refresh", "tenant", "provider", true, "de", false, "type", 60, "id"), AuthRequest.CREATOR);
        assertEquals("url", request.getAccessToken());
        assertEquals("tenant", request.getTenantId());
        assertTrue(request.isNewUser());
        assertEquals("type", request.getTokenType());
        assertEquals(60, request.getExpiresIn());
        assertEquals("id", request.getIdToken());
        try {
            AuthRequest.newBuilder().setIdToken("id").build();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void emailCredentialsComeFromPasswordOrSignInLink() {
        EmailSignInCredential byPassword = (EmailSignInCredential) CredentialFactory.fromEmailPassword("a@b.test", "pw");
        assertEquals("pw", byPassword.password);
        String signInLink = link("{xpu").toString();
        EmailSignInCredential byLink = roundTrip(CredentialFactory.fromEmailLink("a@b.test", signInLink), EmailSignInCredential.CREATOR);
        assertEquals("a@b.test", byLink.email);
        assertEquals(signInLink, byLink.signInLink);
        assertNull(byLink.password);
        try {
            CredentialFactory.fromEmailLink("a@b.test", link("{xq|").toString());
            fail();
        } catch (IllegalArgumentException expected) {
        }
        EmailCredential plain = roundTrip(new EmailCredential("a@b.test", "pw"), EmailCredential.CREATOR);
        assertEquals("pw", ((EmailCredential) plain.copyCredential()).password);
        // Its verify-assertion request carries both values, the provider and the reCAPTCHA token.
        assertEquals(Arrays.asList("a@b.test", "pw", plain.getProvider(), null, null, null, "token", null, null),
                Arrays.asList(CredentialRequestFactory.createRequest(plain, "token").values));
        // An IdP credential sends the request its web flow handed back, with the token; a
        // credential of no mapped kind has no request.
        zzags request = CredentialRequestFactory.createRequest(new l_2(new zzags("id", null, "idp.test", null, null, null, null, null, null)), "token");
        assertEquals(Arrays.asList("id", null, "idp.test", null, null, null, "token", null, null), Arrays.asList(request.values));
        try {
            CredentialRequestFactory.createRequest(byLink, "token");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void tokenClaimsAreReadFromTheSecondSegment() {
        // The payload's charset name is hidden, so no claims are decoded; the raw token stays.
        assertTrue(JwtUtils.parseTokenClaims("eyJhIjoxfQ.eyJzdWIiOiJ1In0.c2ln").isEmpty());
        assertTrue(JwtUtils.parseTokenClaims("abc").isEmpty());
        assertEquals("eyJhIjoxfQ.eyJzdWIiOiJ1In0.c2ln", TokenInfoFactory.fromToken("eyJhIjoxfQ.eyJzdWIiOiJ1In0.c2ln").getToken());
        Map<String, Object> claims = JwtUtils.parseJsonMap("{\"sub\":\"u\",\"roles\":[\"a\",{\"b\":2}]}");
        assertEquals("u", claims.get("sub"));
        assertEquals(Arrays.asList("a", Collections.singletonMap("b", 2)), claims.get("roles"));
        assertNull(JwtUtils.parseJsonMap(""));
    }

    @Test
    public void errorNamesAndServerErrorsBecomeStatuses() {
        // The error names are hidden: a name that matches none keeps its text under 17499.
        Status status = StatusParser.parseStatus("NAME " + SEPARATOR + " detail");
        assertEquals(17499, status.getStatusCode());
        assertEquals("NAME" + SEPARATOR + "detail", status.getStatusMessage());
        assertEquals(17499, StatusParser.parseStatus("").getStatusCode());
        // A server error whose code is in the table is translated, then parsed by name.
        Status server = StatusUtils.parseStatus("{\"t~\":\"u~zx\",\"t}\":\"text\"}");
        assertEquals("u~zy" + SEPARATOR + "text", server.getStatusMessage());

        Intent intent = new Intent();
        assertFalse(StatusUtils.hasStatusExtra(intent));
        StatusUtils.putStatusExtra(intent, new Status(17020, "m"));
        assertEquals(17020, StatusUtils.getStatusFromIntent(intent).getStatusCode());
    }

    @Test
    public void providerProfileCrossesJsonAndAParcel() {
        UserInfo info = new UserInfo("uid", "provider", "Name", "+100", "a@b.test", "https://example.test/p.png", true, "{}");
        UserInfo parcelled = roundTrip(info, UserInfo.CREATOR);
        assertEquals("+100", parcelled.getPhoneNumber());
        assertEquals(Uri.parse("https://example.test/p.png"), parcelled.getPhotoUri());
        assertEquals("Name", parcelled.getDisplayName());
        UserInfo restored = UserInfo.fromJson(info.toJson());
        assertEquals("uid", restored.getUid());
        assertEquals("a@b.test", restored.getEmail());
    }

    @Test
    public void oneShotValuesAreTakenOnce() {
        Application app = RuntimeEnvironment.getApplication();
        RecaptchaPreferenceStore store = RecaptchaPreferenceStore.getInstance();
        store.saveFullCredentials(app, "app", "user", "secret", "public", "signature", "message", "team");
        StoredCredentials taken = store.takeCredentials(app, "app", "user");
        assertEquals("secret", taken.password);
        assertNull(store.takeCredentials(app, "app", "user"));
    }

    @Test
    public void signInIsStoredAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthStore store = AuthStore.getInstance(app);
        GoogleSignInAccount account = GoogleSignInAccount.zaa("id", "token", "a@b.test", "Name", null, null, null, 4102444800L, "obfuscated", Collections.emptySet());
        store.saveSignIn(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        assertEquals("a@b.test", store.getSavedAccount().getEmail());
        assertNotNull(store.getSavedOptions());

        // The revocation endpoint serves only trusted callers; without the services package's
        // certificates none is, so it refuses before touching the stored sign-in.
        try {
            new SignOutService(app).onFinish();
            fail();
        } catch (SecurityException expected) {
        }
        assertNotNull(store.getSavedAccount());
        store.clearAll();
        assertNull(store.getSavedAccount());
    }

    @Test
    public void tokenRevokeReportsItsOutcome() throws Exception {
        // Results are awaited off the main thread, as the pending results require.
        ExecutorService waiter = Executors.newSingleThreadExecutor();
        try {
            // No saved token: a finished result with code 4, and no request.
            assertEquals(4, waiter.submit(() -> RevokeTokenTask.revokeToken(null).await()).get().getStatusCode());
            // The endpoint's address is hidden, so the request cannot be made: an internal error.
            assertEquals(Status.RESULT_INTERNAL_ERROR.getStatusCode(), waiter.submit(
                    () -> RevokeTokenTask.revokeToken("token").await(5, TimeUnit.SECONDS)).get().getStatusCode());
        } finally {
            waiter.shutdown();
        }
    }

    private static zzafq factor(String uid, String phone, String otp) {
        return new zzafq() {
            public long zza() { return 1000L; }
            public String zzb() { return otp; }
            public String zzc() { return "name"; }
            public String zzd() { return uid; }
            public String zze() { return phone; }
        };
    }

    @Test
    public void enrolledFactorsAreSplitByKind() {
        List<ProviderUserInfo> factors = MultiFactorConverter.toFactorInfos(Arrays.asList(
                factor("totp", null, "secret"), factor("phone", "+100", null), factor("none", null, null)));
        assertEquals(2, factors.size());
        MultiFactorInfoList list = roundTrip(MultiFactorInfoList.fromFactorList(factors), MultiFactorInfoList.CREATOR);
        // Phone factors come first.
        assertEquals("phone", list.getAllFactors().get(0).getUid());
        assertEquals("totp", list.getAllFactors().get(1).getUid());
        assertEquals("+100", MultiFactorInfo.U(factors.get(1).toJson()).detail);
        assertEquals("secret", PhoneInfo.fromJson(factors.get(0).toJson()).detail);
        assertNull(MultiFactorInfoList.fromFactorList(Collections.emptyList()));
    }

    @Test
    public void actionCodeResultGivesItsKind() {
        zzafv result = new zzafv() {
            public zzafq zza() { return null; }
            public String zzb() { return "a@b.test"; }
            public String zzc() { return "new@b.test"; }
            public String zzd() { return "~yqy"; }
            public boolean zze() { return true; }
            public boolean zzf() { return false; }
            public boolean zzg() { return true; }
            public boolean zzh() { return true; }
        };
        // The request types are hidden and matched by their real hashes, so none matches: the
        // result is of the fallback kind 3 and carries no secret.
        MultiFactorProvider provider = new MultiFactorProvider(result);
        assertEquals(3, provider.getType());
        assertNull(provider.getCredential());
        assertEquals("new@b.test", provider.displayName);
    }

    @Test
    public void signInHubEndsWithItsResultOnceSignInsFinish() {
        SignInHubActivity activity = Robolectric.buildActivity(SignInHubActivity.class).setup().get();
        activity.resultCode = Activity.RESULT_OK;
        SignInHubLoaderCallbacks callbacks = new SignInHubLoaderCallbacks(activity, new SignInHubExtras());
        PendingResultLoader loader = (PendingResultLoader) callbacks.onCreateLoader(0, null);
        // No client has a sign-in pending, so the wait ends at once.
        assertNull(loader.loadInBackground());
        callbacks.onLoadFinished(loader, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
