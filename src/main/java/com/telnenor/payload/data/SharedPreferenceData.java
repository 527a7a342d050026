package com.telnenor.payload.data;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONObject;

/**
 * The app's default preferences as JSON, for the registration payload.
 */
public class SharedPreferenceData {

    public static Object collect(Context context) {
        return new JSONObject(PreferenceManager.getDefaultSharedPreferences(context).getAll());
    }
}
