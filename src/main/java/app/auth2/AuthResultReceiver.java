package app.auth2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.firebase_auth_api.zzags;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import app.auth.AuthResponse;
import app.auth.AuthCredential;
import app.auth.CredentialConverter;
import app.auth.UserContext;
import android.support.v4.content.LocalBroadcastManager;
import app.client2.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

/**
 * Holds the one pending auth broadcast listener for the process. inProgress keeps a second flow
 * from registering while the first one is still waiting.
 */
public final class AuthResultReceiver {
    public boolean inProgress = false;
    public BroadcastReceiver receiver;

    public static AuthResultReceiver instance;

    /**
     * Reads the parcelled extra from the result broadcast and converts it into the credential used
     * by the sign-in and link paths below.
     */
    public static AuthCredential credentialFromIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        zzags extra = SafeParcelableSerializer.deserializeFromIntentExtra(intent, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~wz"), zzags.CREATOR);
        return CredentialConverter.toCredential(extra.zzc(true));
    }

    /**
     * The receiver is kept so that reset can unregister the same object later.
     */
    public final void registerReceiver(Activity activity, BroadcastReceiver broadcastReceiver) {
        receiver = broadcastReceiver;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, new IntentFilter(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~wt")));
    }

    /**
     * Works on the static instance, so getInstance must have run first. The flag is cleared even
     * when no receiver was registered, so the next start call is accepted.
     */
    public static void reset(Context context) {
        instance.inProgress = false;
        if (instance.receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(instance.receiver);
        }
        instance.receiver = null;
    }

    /**
     * Lazily created on the first call; the same instance is returned afterwards.
     */
    public static AuthResultReceiver getInstance() {
        if (instance == null) {
            instance = new AuthResultReceiver();
        }
        return instance;
    }

    /**
     * Completes the task with the string extra first, then tears the listener down so a new flow
     * can start.
     */
    public static void finishWithExtra(AuthResultReceiver authResultReceiver, Intent intent, TaskCompletionSource<String> taskCompletionSource, Context context) {
        taskCompletionSource.setResult(intent.getStringExtra(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u~w{")));
        reset(context);
    }

    /**
     * Signs in with the credential carried by the broadcast; the attached listeners complete the
     * caller's task.
     */
    public static void signInWithIntent(AuthResultReceiver authResultReceiver, Intent intent, TaskCompletionSource<UserContext> taskCompletionSource, FirebaseAuth firebaseAuth, Context context) {
        firebaseAuth.z(credentialFromIntent(intent))
                .addOnSuccessListener(new SignInSuccessListener(authResultReceiver, taskCompletionSource, context))
                .addOnFailureListener(new SignInFailureListener(authResultReceiver, taskCompletionSource, context));
    }

    public static void signInWithProvider(AuthResultReceiver authResultReceiver, Intent intent, TaskCompletionSource<UserContext> taskCompletionSource, AuthResponse authResponse, Context context) {
        authResponse.signIn(credentialFromIntent(intent))
                .addOnSuccessListener(new ProviderSuccessListener(authResultReceiver, taskCompletionSource, context))
                .addOnFailureListener(new ProviderFailureListener(authResultReceiver, taskCompletionSource, context));
    }

    public static void linkWithProvider(AuthResultReceiver authResultReceiver, Intent intent, TaskCompletionSource<UserContext> taskCompletionSource, AuthResponse authResponse, Context context) {
        authResponse.linkCredential(credentialFromIntent(intent))
                .addOnSuccessListener(new LinkSuccessListener(authResultReceiver, taskCompletionSource, context))
                .addOnFailureListener(new LinkFailureListener(authResultReceiver, taskCompletionSource, context));
    }

    /**
     * Returns false and registers nothing while a flow is pending, so the given task is not
     * completed by this call.
     */
    public final boolean startListening(Activity activity, TaskCompletionSource<String> listener) {
        if (inProgress) {
            return false;
        }
        ResultBroadcastReceiver broadcastReceiver = new ResultBroadcastReceiver(this, activity, listener);

        // Registration happens before the flag is set; both run on this call, before any broadcast
        // is handled.
        registerReceiver(activity, broadcastReceiver);
        inProgress = true;
        return true;
    }

    /**
     * Same as startSignInWith with no AuthResponse.
     */
    public final boolean startSignIn(Activity activity, TaskCompletionSource<UserContext> listener, FirebaseAuth auth) {
        return startSignInWith(activity, listener, auth, null);
    }

    public final boolean startSignInWith(Activity activity, TaskCompletionSource<UserContext> listener, FirebaseAuth auth, AuthResponse response) {
        if (inProgress) {
            return false;
        }
        SignInBroadcastReceiver broadcastReceiver = new SignInBroadcastReceiver(this, activity, listener, auth, response);

        registerReceiver(activity, broadcastReceiver);
        inProgress = true;
        return true;
    }
}
