package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for play-services-auth's GoogleSignInClient (not served; the sign-in service is not
 * rebuilt): each request is logged under the tag GoogleSignInClient and fails with
 * API_NOT_CONNECTED, as no sign-in service answers it.
 */
public class GoogleSignInClient {
    public final Context context;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task<Void> revokeAccess() {
        return notConnected("revokeAccess");
    }

    public Task<Void> signOut() {
        return notConnected("signOut");
    }

    private Task<Void> notConnected(String request) {
        Log.i("GoogleSignInClient", request);
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, request)));
    }
}
