package com.google.android.gms.internal.firebase_auth_api;

import java.util.Set;

/**
 * Stand-in for firebase-auth's internal reCAPTCHA config (firebase-auth is not served): the
 * reCAPTCHA key path and the providers it is enabled for.
 */
public final class zzafj {
    private final String keyPath;
    private final Set<String> enabledProviders;

    public zzafj(String keyPath, Set<String> enabledProviders) {
        this.keyPath = keyPath;
        this.enabledProviders = enabledProviders;
    }

    public String zza() {
        return keyPath;
    }

    public boolean zzb(String provider) {
        return enabledProviders.contains(provider);
    }
}
