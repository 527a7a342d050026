package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for firebase-auth's internal string helpers (firebase-auth is not served).
 */
public final class zzah {
    private zzah() {
    }

    /** null as empty text. */
    public static String zzb(String value) {
        return value == null ? "" : value;
    }

    /** Whether the text is null or empty. */
    public static boolean zzc(String value) {
        return value == null || value.isEmpty();
    }
}
