package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for firebase-auth's internal error mapping (firebase-auth is not served): a Status
 * becomes an ApiException that keeps it, and the reCAPTCHA retry reads the code back. A request
 * sent without a token and refused for it (17200, the first code of StatusParser's reCAPTCHA
 * block) calls for a token; a token the server rejects (17201) calls for a new client and token.
 */
public final class zzach {
    public static final int MISSING_RECAPTCHA_TOKEN = 17200;
    public static final int INVALID_RECAPTCHA_TOKEN = 17201;

    public static Exception zza(Status status) {
        return new ApiException(status);
    }

    /** Whether the token was rejected, so a new client's token may pass. */
    public static boolean zzb(Exception exception) {
        return statusCode(exception) == INVALID_RECAPTCHA_TOKEN;
    }

    /** Whether the request was refused for want of a token. */
    public static boolean zzc(Exception exception) {
        return statusCode(exception) == MISSING_RECAPTCHA_TOKEN;
    }

    private static int statusCode(Exception exception) {
        return exception instanceof ApiException ? ((ApiException) exception).getStatusCode() : -1;
    }
}
