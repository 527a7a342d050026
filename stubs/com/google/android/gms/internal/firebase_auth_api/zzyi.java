package com.google.android.gms.internal.firebase_auth_api;

import java.util.List;

import app.auth.AuthCredential;
import app.auth.ProviderUserInfo;

/**
 * Stand-in for firebase-auth's internal second-factor-required answer (firebase-auth is not
 * served): the credential of the first factor, the user's id and their second factors.
 */
public final class zzyi {
    private final AuthCredential credential;
    private final String uid;
    private final List<ProviderUserInfo> factors;

    public zzyi(AuthCredential credential, String uid, List<ProviderUserInfo> factors) {
        this.credential = credential;
        this.uid = uid;
        this.factors = factors;
    }

    public AuthCredential zza() {
        return credential;
    }

    public String zzb() {
        return uid;
    }

    public List<ProviderUserInfo> zzc() {
        return factors;
    }
}
