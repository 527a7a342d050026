package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for firebase-auth's internal web-flow fallback (firebase-auth is not served): no
 * browser can show the flow, so it is logged and the flow's activity ends.
 */
public final class zzacl {
    public static void zzb(Activity activity, String sessionId) {
        Log.i("zzacl", "no browser for web flow " + sessionId);
        activity.finish();
    }
}
