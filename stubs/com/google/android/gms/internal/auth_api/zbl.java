package com.google.android.gms.internal.auth_api;

import app.credentials.CredentialsApi;

/** Stand-in for play-services-auth's credentials API (not served; its service is not rebuilt). */
public final class zbl implements CredentialsApi {
}
