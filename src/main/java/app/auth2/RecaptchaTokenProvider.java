package app.auth2;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzach;
import com.google.android.gms.internal.firebase_auth_api.zzadq;
import com.google.android.gms.internal.firebase_auth_api.zzaec;
import com.google.android.gms.internal.firebase_auth_api.zzafi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.StringDecoder;

import app.auth.AuthFailureException;
import app.auth.MissingActivityException;
import app.client2.Preconditions;
import mitt.JamBank.LogStub;

/**
 * Singleton that picks how a verification token is obtained: a cached token, reCAPTCHA, Play
 * Integrity, or an activity-based flow. Each path completes the one task returned to the caller.
 */
public class RecaptchaTokenProvider {
    public static final RecaptchaTokenProvider INSTANCE = new RecaptchaTokenProvider();
    public static final String TAG = "d0";
    public String token;

    public static RecaptchaTokenProvider getInstance() {
        return INSTANCE;
    }

    /**
     * True when the caller must retry with an activity. That is when no activity was supplied, or
     * when the auth error code ends with the suffix checked here.
     */
    public static boolean isRecaptchaRequired(Exception e) {
        return (e instanceof MissingActivityException) || ((e instanceof AuthFailureException) && ((AuthFailureException) e).getErrorCode().endsWith(StringDecoder.decode("u}uz")));
    }

    public final Task<AuthResult> obtainToken(FirebaseAuth firebaseAuth, String requestInput, Activity activity, boolean useIntegrity, boolean forceRecaptcha, boolean unusedFlag, RecaptchaAction recaptchaAction) {
        TelemetryConfig settings = (TelemetryConfig) firebaseAuth.l();
        AuthFacade facade = AuthFacade.getInstance();
        // If either check passes, an empty result is returned at once and no token is fetched.
        if (zzaec.zza(firebaseAuth.i()) || settings.shouldSkipCheck()) {
            return Tasks.forResult(new TokenBuilder().build());
        }
        LogStub.log(TAG, new StringBuilder(StringDecoder.decode("u|s{")).append(forceRecaptcha).append(StringDecoder.decode("u|st")).append(settings.isRecaptchaForced()).toString());
        // Either the caller's flag or the settings flag forces the integrity/activity path and
        // skips the reCAPTCHA attempt.
        boolean forced = forceRecaptcha || settings.isRecaptchaForced();
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        Task cachedToken = facade.fetchToken();
        // A cached token that succeeded is returned directly. A failed one is only logged, and the
        // normal flow goes on.
        if (cachedToken != null) {
            if (cachedToken.isSuccessful()) {
                return Tasks.forResult(new TokenBuilder().setAccessToken((String) cachedToken.getResult()).build());
            }
            LogStub.log(TAG, new StringBuilder(StringDecoder.decode("u|su")).append(cachedToken.getException().getMessage()).toString());
            LogStub.log(TAG, StringDecoder.decode("u|p|"));
        }
        if (forced) {
            // Passing true makes tryIntegrityToken skip Play Integrity and go straight to the
            // activity flow.
            tryIntegrityToken(firebaseAuth, requestInput, activity, useIntegrity, true, facade, taskCompletionSource);
        } else {
            firebaseAuth.p().addOnCompleteListener(new OnCompleteListener() {
                @Override // com.google.android.gms.tasks.OnCompleteListener
                public final void onComplete(Task task) {
                    // The flow continues whether or not p() succeeded; a failure is only logged.
                    if (!task.isSuccessful()) {
                        String tag = RecaptchaTokenProvider.TAG;
                        LogStub.log(tag, new StringBuilder(StringDecoder.decode("u|p}")).append(task.getException().getMessage()).toString());
                    }
                    FirebaseAuth auth = firebaseAuth;
                    // reCAPTCHA is used only when the client exists and the check is enabled;
                    // otherwise it falls back to the integrity path.
                    if (auth.p0() != null && auth.p0().isAllowed(StringDecoder.decode("u|p~"))) {
                        // Both listeners complete the same source. The failure listener completes
                        // it with a result, not an exception.
                        auth.p0().getToken(auth.n(), Boolean.FALSE, recaptchaAction).addOnSuccessListener(new TokenSuccessListener(RecaptchaTokenProvider.this, taskCompletionSource)).addOnFailureListener(new TokenFailureListener(RecaptchaTokenProvider.this, taskCompletionSource));
                        return;
                    }
                    RecaptchaTokenProvider.this.tryIntegrityToken(auth, requestInput, activity, useIntegrity, false, facade, taskCompletionSource);
                }
            });
        }
        return taskCompletionSource.getTask();
    }

    /**
     * Play Integrity runs only when useIntegrity is set and not forced. A failure or an empty
     * token falls back to startActivityFlow, so one of the two always completes the source.
     */
    public final void tryIntegrityToken(FirebaseAuth firebaseAuth, String requestInput, final Activity activity, boolean useIntegrity, boolean forced, final AuthFacade authFacade, final TaskCompletionSource<AuthResult> taskCompletionSource) {
        if (useIntegrity && !forced) {
            // A token already stored in this.token replaces the I() call.
            final IntegrityManager integrityManager = IntegrityManagerFactory.create(firebaseAuth.i().getApplicationContext());
            (!TextUtils.isEmpty(this.token) ? Tasks.forResult(new zzafi(this.token)) : firebaseAuth.I()).continueWithTask(firebaseAuth.C0(), new IntegrityCallback(this, requestInput, integrityManager)).addOnCompleteListener(new OnCompleteListener() {
                @Override // com.google.android.gms.tasks.OnCompleteListener
                public final void onComplete(Task task) {
                    boolean hasToken;
                    // A successful task with a null response or an empty token counts as a
                    // failure.
                    if (task.isSuccessful() && task.getResult() != null && !TextUtils.isEmpty(((IntegrityTokenResponse) task.getResult()).token())) {
                        hasToken = true;
                    } else {
                        hasToken = false;
                    }
                    if (hasToken) {
                        TokenBuilder tokenBuilder = new TokenBuilder();
                        tokenBuilder.setProviderId(((IntegrityTokenResponse) task.getResult()).token());
                        taskCompletionSource.setResult(tokenBuilder.build());
                        return;
                    }
                    // getException() is null when the task succeeded without a token, hence the
                    // placeholder text.
                    LogStub.log(RecaptchaTokenProvider.TAG, new StringBuilder(StringDecoder.decode("u|p\u007f")).append(task.getException() == null ? StringDecoder.decode("z{") : task.getException().getMessage()).toString());
                    RecaptchaTokenProvider.this.startActivityFlow(firebaseAuth, authFacade, activity, taskCompletionSource);
                }
            });
        } else {
            startActivityFlow(firebaseAuth, authFacade, activity, taskCompletionSource);
        }
    }

    public final void startActivityFlow(FirebaseAuth firebaseAuth, AuthFacade authFacade, Activity activity, TaskCompletionSource<AuthResult> taskCompletionSource) {
        // Failing with MissingActivityException here is what isRecaptchaRequired recognises as
        // "retry with an activity".
        if (activity == null) {
            taskCompletionSource.setException(new MissingActivityException());
            return;
        }
        SessionStore.saveUser(firebaseAuth.i().getApplicationContext(), firebaseAuth);
        Preconditions.checkNotNull(activity);
        TaskCompletionSource<String> resultSource = new TaskCompletionSource<>();
        Task<String> resultTask;
        // If the receiver cannot start listening, the task fails with status 17057 and the flow is
        // never launched.
        if (!AuthResultReceiver.getInstance().startListening(activity, resultSource)) {
            resultTask = Tasks.forException(zzach.zza(new Status(17057, StringDecoder.decode("u|px"))));
        } else {
            // The flow starts only after the receiver is listening on resultSource.
            new zzadq(firebaseAuth, activity).zza();
            resultTask = resultSource.getTask();
        }
        resultTask.addOnSuccessListener(new CredentialSuccessListener(this, taskCompletionSource)).addOnFailureListener(new FailureListener(this, taskCompletionSource));
    }

    public static void setToken(RecaptchaTokenProvider recaptchaTokenProvider, String token) {
        recaptchaTokenProvider.token = token;
    }

    public static String getTag() {
        return TAG;
    }
}
