/*
 * Sign-out callback endpoint. Both callbacks first reject callers that CallerVerifier does not
 * accept; on finish it clears stored auth, and on start it either revokes access or signs out
 * through a GoogleSignInClient.
 */
package app.signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import app.platform.CallerVerifier;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class SignOutService extends SignInCallbackStub {
    public final Context context;

    public SignOutService(Context context) {
        this.context = context;
    }

    /**
     * Throws a SecurityException naming the calling uid when CallerVerifier rejects it. Both
     * callbacks call this before touching stored data.
     */
    public final void checkCallerIsSelf() {
        if (!CallerVerifier.isTrustedCaller(context, Binder.getCallingUid())) {
            int callingUid = Binder.getCallingUid();
            // 52 is only the builder's starting capacity; it grows if the message is longer.
            StringBuilder stringBuilder = new StringBuilder(52);
            stringBuilder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrst"));
            stringBuilder.append(callingUid);
            stringBuilder.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrsu"));
            throw new SecurityException(stringBuilder.toString());
        }
    }

    @Override
    public final void onFinish() {
        checkCallerIsSelf();
        // Wipes all auth data stored for this context.
        AuthStore.getInstance(this.context).clearAll();
    }

    @Override
    public final void onStart() {
        checkCallerIsSelf();
        AuthStore instance = AuthStore.getInstance(this.context);
        GoogleSignInAccount savedAccount = instance.getSavedAccount();
        // With no saved account there are no saved options to read, so the default options from
        // GoogleSignInOptions.DEFAULT_SIGN_IN are used.
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        if (savedAccount != null) {
            // A saved account replaces the defaults with the options saved alongside it.
            googleSignInOptions = instance.getSavedOptions();
        }
        GoogleSignInClient client = GoogleSignIn.getClient(this.context, googleSignInOptions);
        // With a saved account, access is revoked. Without one, a plain sign-out runs using the
        // default options.
        if (savedAccount != null) {
            client.revokeAccess();
        } else {
            client.signOut();
        }
    }
}
