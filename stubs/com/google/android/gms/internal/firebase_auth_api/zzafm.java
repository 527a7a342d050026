package com.google.android.gms.internal.firebase_auth_api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for firebase-auth's internal token response (firebase-auth is not served): the
 * server's token JSON object, kept as given.
 */
public final class zzafm {
    private final JSONObject json;

    private zzafm(JSONObject json) {
        this.json = json;
    }

    /** Parses the JSON text; text that is no JSON object fails with zzxv. */
    public static zzafm zzb(String json) {
        try {
            return new zzafm(new JSONObject(json));
        } catch (JSONException e) {
            throw new zzxv(e);
        }
    }

    /** The JSON text. */
    public String zzf() {
        return json.toString();
    }
}
