package com.google.android.gms.internal.firebase_auth_api;

import android.net.Uri;

/**
 * Stand-in for firebase-auth's internal account record from the server (firebase-auth is not
 * served): photo URL, e-mail, display name, local id, phone number and the new-user flag.
 */
public abstract class zzafb {
    public abstract Uri zzc();

    public abstract String zzg();

    public abstract String zzh();

    public abstract String zzi();

    public abstract String zzj();

    public abstract boolean zzm();
}
