package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for firebase-auth's internal unchecked parse error (firebase-auth is not served).
 */
public class zzxv extends RuntimeException {
    public zzxv(Throwable cause) {
        super(cause);
    }
}
