package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for firebase-auth's internal second-factor enrolment answer (firebase-auth is not
 * served): the base of the answers per factor kind.
 */
public abstract class zzagi {
}
