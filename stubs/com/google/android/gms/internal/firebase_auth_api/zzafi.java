package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for firebase-auth's internal Play Integrity config answer (firebase-auth is not
 * served): the cloud project number, as text.
 */
public final class zzafi {
    private final String projectNumber;

    public zzafi(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String zza() {
        return projectNumber;
    }
}
