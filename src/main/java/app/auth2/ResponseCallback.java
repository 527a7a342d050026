package app.auth2;

import com.google.android.gms.internal.firebase_auth_api.zzafm;

import app.auth.AuthResponse;

/**
 * Gets the raw zzafm response together with the parsed AuthResponse.
 */
public interface ResponseCallback {
    void onResult(
            zzafm response, AuthResponse authResponse);
}
