/*
 * Entry points for Google sign-in: building the intent that opens the sign-in screen, signing out
 * and revoking access. Sign-out and revoke first wipe local state through clearAllState. They then
 * either finish locally or run a remote call on the given ApiClient.
 */
package app.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.logging.Logger;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import api.ApiClient;
import api.PendingResults;

public final class SignInUtils {
    public static final Logger LOG = new Logger(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{t"), new String[0]);

    public static Intent getSignInIntent(Context context, GoogleSignInOptions googleSignInOptions) {
        Logger logger = LOG;
        Object[] arrobject = new Object[]{};
        logger.d(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xs{u"), arrobject);
        // The configuration ties the options to this app's package name.
        SignInConfiguration configuration = new SignInConfiguration(context.getPackageName(), googleSignInOptions);
        Intent intent = new Intent(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrr|"));
        intent.setPackage(context.getPackageName());
        intent.setClass(context, SignInHubActivity.class);
        Bundle bundle = new Bundle();
        String string = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrr}");
        // The configuration goes into a Bundle under this key, and that Bundle is then put into
        // the intent as an extra under the same key.
        bundle.putParcelable(string, configuration);
        intent.putExtra(string, bundle);
        return intent;
    }

    public static PendingResult<Status> revokeAccess(ApiClient apiClient, Context context, boolean bl) {
        Logger logger = LOG;
        Object[] arrobject = new Object[]{};
        logger.d(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrr~"), arrobject);
        // Read before clearAllState, which empties the store this id comes from.
        String savedUserId = AuthStore.getInstance(context).getSavedUserId();
        SignInUtils.clearAllState(context);
        if (bl) {
            // A null saved id yields an already-completed result with no network request.
            return RevokeTokenTask.revokeToken(savedUserId);
        }
        return apiClient.execute(new RevokeApiCall(apiClient));
    }

    public static PendingResult<Status> signOut(ApiClient apiClient, Context context, boolean bl) {
        Logger logger = LOG;
        Object[] arrobject = new Object[]{};
        logger.d(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xrr\u007f"), arrobject);
        SignInUtils.clearAllState(context);
        if (bl) {
            // Local-only sign-out succeeds at once without contacting the service.
            return PendingResults.immediateStatusResult(Status.RESULT_SUCCESS, apiClient);
        }
        return apiClient.execute(new SignOutApiCall(apiClient));
    }

    /**
     * Clears stored account data, asks every known client to sign out, then reports the sign-out
     * to GoogleApiManager.
     */
    public static void clearAllState(Context context) {
        AuthStore.getInstance(context).clearAll();
        for (ApiClient apiClient : ApiClient.getAllClients()) {
            apiClient.maybeSignOut();
        }
        com.google.android.gms.common.api.internal.GoogleApiManager.reportSignOut();
    }
}
