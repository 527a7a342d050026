package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for firebase-auth's internal enrolled-factor record from the server (firebase-auth is
 * not served): enrolment time, one-time-password info, display name, uid and phone number.
 */
public abstract class zzafq {
    public abstract long zza();

    public abstract String zzb();

    public abstract String zzc();

    public abstract String zzd();

    public abstract String zze();
}
