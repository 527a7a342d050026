package com.google.android.gms.internal.firebase_auth_api;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for firebase-auth's internal check whether an app talks to the auth emulator
 * (firebase-auth is not served): the stand-in has no emulator settings, so no app does.
 */
public final class zzaec {
    public static boolean zza(FirebaseApp app) {
        return false;
    }
}
