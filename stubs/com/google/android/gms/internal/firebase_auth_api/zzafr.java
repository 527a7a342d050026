package com.google.android.gms.internal.firebase_auth_api;

import android.net.Uri;

/**
 * Stand-in for firebase-auth's internal provider user record from the server (firebase-auth is
 * not served): photo URL, e-mail, display name, uid, phone number, provider id and raw user info.
 */
public abstract class zzafr {
    public abstract Uri zza();

    public abstract String zzb();

    public abstract String zzc();

    public abstract String zzd();

    public abstract String zze();

    public abstract String zzf();

    public abstract String zzg();
}
