package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * Stand-in for play-services-auth's GoogleSignIn entry point (not served; the sign-in service is
 * not rebuilt): hands out a client for the options.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
