package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for play-services-auth's sign-in hub screen (not served; the sign-in service is not
 * rebuilt): it ends with the result it was given, cancelled until one is set.
 */
public class SignInHubActivity extends Activity {
    public int resultCode = RESULT_CANCELED;
    public Intent resultData;

    /** The result code to finish with. */
    public static int m(SignInHubActivity activity) {
        return activity.resultCode;
    }

    /** The result data to finish with. */
    public static Intent n(SignInHubActivity activity) {
        return activity.resultData;
    }
}
