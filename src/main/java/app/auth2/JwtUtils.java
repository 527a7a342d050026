/*
 * Decodes the claims of a dot-separated token into plain Java collections. parseTokenClaims splits
 * the token, Base64url-decodes its second segment and hands the text to parseJsonMap, which builds
 * a JSONObject and converts it with toMap and toList. Those two recurse into each other, so nested
 * objects become Maps, nested arrays become Lists, and other values are kept as given.
 */
package app.auth2;

import android.text.TextUtils;

import app.client2.Preconditions;
import com.google.android.gms.common.util.Base64Utils;

import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzxv;
import com.telnenor.security.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mitt.JamBank.LogStub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.logging.Logger;

public final class JwtUtils {
    public static final Logger logger = new Logger(StringDecoder.decode("u}z{"), new String[0]);

    /**
     * Elements keep their order, and an empty array gives an empty list.
     */
    public static List<Object> toList(JSONArray json) throws JSONException {
        List<Object> list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            Object obj = json.get(i);
            list.add(obj instanceof JSONArray ? toList((JSONArray) obj) : obj instanceof JSONObject ? toMap((JSONObject) obj) : obj);
        }
        return list;
    }

    public static Map<String, Object> parseTokenClaims(String jwtToken) {
        Preconditions.checkNotEmpty(jwtToken);
        List parts = zzac.zza('.').zza(jwtToken);
        // A token with no dot splits into one part, so it is logged and an empty map is returned
        // instead of failing. For example, header.payload.signature splits into three parts, and
        // part 1 is the payload.
        if (parts.size() < 2) {
            logger.w(new StringBuilder(StringDecoder.decode("u}zt")).append(jwtToken).toString());
            return new HashMap();
        }
        // The claims are in the second dot-separated segment
        String str = (String) parts.get(1);
        try {
            Map<String, Object> parseJsonMap = parseJsonMap(new String(Base64Utils.decodeUrlSafeNoPadding(str), StringDecoder.decode("\u007f}v")));
            // parseJsonMap returns null for empty text, and that null is turned into an empty map
            // so callers never get null.
            return parseJsonMap == null ? new HashMap() : parseJsonMap;
        } catch (UnsupportedEncodingException e) {
            logger.e(StringDecoder.decode("u}zu"), e, new Object[0]);
            return new HashMap();
        }
    }

    public static Map<String, Object> parseJsonMap(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (!jSONObject.equals(JSONObject.NULL)) {
                return toMap(jSONObject);
            }
            return null;
        } catch (Exception e) {
            LogStub.log(StringDecoder.decode("u}z{"), StringDecoder.decode("u}{|"));
            // Any parse failure is rethrown wrapped in zzxv. Only UnsupportedEncodingException is
            // caught above, so malformed claims propagate out of parseTokenClaims, unlike a short
            // token.
            throw new zzxv(e);
        }
    }

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> objectMap = new HashMap<>();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String str = (String) keys.next();
            Object obj = json.get(str);
            objectMap.put(str, obj instanceof JSONArray ? toList((JSONArray) obj) : obj instanceof JSONObject ? toMap((JSONObject) obj) : obj);
        }
        return objectMap;
    }
}
