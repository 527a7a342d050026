/*
 * Builds Status values from JSON error bodies and moves Status objects in and out of an Intent
 * extra under one fixed key. parseStatus reads two string fields. When both are non-empty and the
 * first is a key of CODE_MAP, the mapped code, a separator and the second field go to
 * StatusParser. Otherwise the raw input goes to StatusParser behind a fixed prefix.
 */
package app.auth2;

import android.content.Intent;
import android.text.TextUtils;

import app.client2.Preconditions;

import com.google.android.gms.common.api.Status;
import com.telnenor.security.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

public final class StatusUtils {
    public static final Map<String, String> CODE_MAP;

    public static Status parseStatus(String input) {
        String tag;
        tag = StringDecoder.decode("u~{y");
        String error;
        try {
            JSONObject json;
            json = new JSONObject(input);
            error = json.getString(StringDecoder.decode("t~"));
            String message = json.getString(StringDecoder.decode("t}"));
            if (!TextUtils.isEmpty(error) && !TextUtils.isEmpty(message) && CODE_MAP.containsKey(error)) {
                return StatusParser.parseStatus(new StringBuilder().append((String) CODE_MAP.get(error)).append(StringDecoder.decode("}\u007fw~")).append(message).toString());
            }
            // An unknown code or an empty field falls through to here, where the generic prefixed
            // message carries the whole input.
            return StatusParser.parseStatus(new StringBuilder(tag).append(input).toString());
        } catch (JSONException e) {
            error = e.getLocalizedMessage();
            return StatusParser.parseStatus(new StringBuilder(tag).append(input).append(StringDecoder.decode("{x{t")).append(error).append(StringDecoder.decode("x|z\u007f")).toString());
        }
    }

    public static void putStatusExtra(Intent intent, Status status) {
        SafeParcelableSerializer.serializeToIntentExtra(status, intent, StringDecoder.decode("u~{x"));
    }

    public static boolean hasStatusExtra(Intent intent) {
        Preconditions.checkNotNull(intent);
        return intent.hasExtra(StringDecoder.decode("u~{x"));
    }

    public static Status getStatusFromIntent(Intent intent) {
        Preconditions.checkNotNull(intent);
        // Callers must check hasStatusExtra first, because without the extra checkArgument throws
        // instead of returning null.
        Preconditions.checkArgument(hasStatusExtra(intent));
        return SafeParcelableSerializer.deserializeFromIntentExtra(intent, StringDecoder.decode("u~{x"), Status.CREATOR);
    }

    static {
        CODE_MAP = new HashMap<>();
        CODE_MAP.put(StringDecoder.decode("u~zx"), StringDecoder.decode("u~zy"));
        CODE_MAP.put(StringDecoder.decode("u~zz"), StringDecoder.decode("u~z{"));
        CODE_MAP.put(StringDecoder.decode("u~zt"), StringDecoder.decode("u~zu"));
        CODE_MAP.put(StringDecoder.decode("u~{|"), StringDecoder.decode("u~{}"));
        CODE_MAP.put(StringDecoder.decode("u~{~"), StringDecoder.decode("u~{\u007f"));
    }
}
