package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.GenericIdpActivity;

/**
 * Stand-in for firebase-auth's internal web verification flow (firebase-auth is not served):
 * starts the web-flow activity from the caller's activity.
 */
public final class zzadq {
    private final FirebaseAuth auth;
    private final Activity activity;

    public zzadq(FirebaseAuth auth, Activity activity) {
        this.auth = auth;
        this.activity = activity;
    }

    public void zza() {
        activity.startActivity(new Intent(activity, GenericIdpActivity.class)
                .putExtra("appName", auth.i().getName()));
    }
}
