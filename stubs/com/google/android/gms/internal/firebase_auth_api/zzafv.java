package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for firebase-auth's internal action-code check result (firebase-auth is not served):
 * the factor record, the e-mail, the new e-mail, the request type, and which parts are present.
 */
public abstract class zzafv {
    public abstract zzafq zza();

    public abstract String zzb();

    public abstract String zzc();

    public abstract String zzd();

    public abstract boolean zze();

    public abstract boolean zzf();

    public abstract boolean zzg();

    public abstract boolean zzh();
}
