package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for firebase-auth's internal one-time-password enrolment answer (firebase-auth is not
 * served): the shared secret, its algorithm, code length and period, the enrolment deadline and
 * the session.
 */
public final class zzago extends zzagi {
    private final String secret;
    private final String algorithm;
    private final int codeLength;
    private final int periodSeconds;
    private final long deadline;
    private final String session;

    public zzago(String secret, String algorithm, int codeLength, int periodSeconds, long deadline, String session) {
        this.secret = secret;
        this.algorithm = algorithm;
        this.codeLength = codeLength;
        this.periodSeconds = periodSeconds;
        this.deadline = deadline;
        this.session = session;
    }

    public String zza() {
        return session;
    }

    public int zzb() {
        return periodSeconds;
    }

    public int zzc() {
        return codeLength;
    }

    public long zzd() {
        return deadline;
    }

    public String zze() {
        return algorithm;
    }

    public String zzf() {
        return secret;
    }
}
