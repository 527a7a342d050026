/*
 * Parses an action link's query string into the fields a mail-link action needs, reading each
 * parameter either from the link itself or from a link nested in one query parameter. The
 * constructor needs three parameters and throws IllegalArgumentException when any is missing;
 * parse turns that failure into null. getOperation looks the stored mode up in the static table.
 * extractParam does every lookup for every field.
 */
package app.auth;

import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.zzau;
import com.telnenor.security.StringDecoder;

import app.client2.Preconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ActionCodeUrl {
    /**
     * Fixed mode-to-operation table, built once in the static block and read only by getOperation.
     */
    public static final zzau<String, Integer> operationByMode;
    public final String apiKey;
    public final String continueUrl;
    public final String languageCode;
    public final String mode;
    public final String oobCode;
    public final String tenantId;

    static {
        Map<String, Integer> map = new HashMap<>();
        map.put(StringDecoder.decode("{xp{"), 2);
        map.put(StringDecoder.decode("{xpt"), 0);
        map.put(StringDecoder.decode("{xpu"), 4);
        map.put(StringDecoder.decode("{xq|"), 1);
        map.put(StringDecoder.decode("{xq}"), 5);
        map.put(StringDecoder.decode("{xq~"), 6);
        operationByMode = zzau.zza(map);
    }

    public ActionCodeUrl(String link) {
        String k = StringDecoder.decode("\u007fsvt");
        String k2 = StringDecoder.decode("{xq\u007f");
        String k3 = StringDecoder.decode("{xqx");
        String str = extractParam(link, k);
        String str2 = extractParam(link, k2);
        String str3 = extractParam(link, k3);
        // Each lookup returns null when the parameter is absent or the link can't be read, and any
        // such null leads to the IllegalArgumentException below; the three optional fields may
        // still end up null.
        if (str != null && str2 != null && str3 != null) {
            this.apiKey = Preconditions.checkNotEmpty(str);
            this.oobCode = Preconditions.checkNotEmpty(str2);
            this.mode = Preconditions.checkNotEmpty(str3);
            this.continueUrl = extractParam(link, StringDecoder.decode("{xqy"));
            this.languageCode = extractParam(link, StringDecoder.decode("{xqz"));
            this.tenantId = extractParam(link, StringDecoder.decode("{xq{"));
            return;
        }
        throw new IllegalArgumentException(String.format(StringDecoder.decode("{xqt"), k, k2, k3));
    }

    public static ActionCodeUrl parse(String actionCodeUrl) {
        Preconditions.checkNotEmpty(actionCodeUrl);
        try {
            return new ActionCodeUrl(actionCodeUrl);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    public String getOobCode() {
        return this.oobCode;
    }

    // Unknown modes map to 3
    public int getOperation() {
        if (operationByMode.containsKey(this.mode)) {
            return operationByMode.get(this.mode).intValue();
        }
        return 3;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public static String extractParam(String link, String param) {
        String k = StringDecoder.decode("~{w~");
        Uri queryParam = Uri.parse(link);
        try {
            Set<String> queryParameterNames = queryParam.getQueryParameterNames();
            // A parameter on the outer link wins; the link nested in parameter k is read only when
            // the outer one lacks it, and only one level deep.
            if (queryParameterNames.contains(param)) {
                return queryParam.getQueryParameter(param);
            }
            // Otherwise look the parameter up inside the URI held by the parameter k
            if (queryParameterNames.contains(k)) {
                return Uri.parse(Preconditions.checkNotEmpty(queryParam.getQueryParameter(k))).getQueryParameter(param);
            }
            return null;
        } catch (UnsupportedOperationException | NullPointerException unused) {
            return null;
        }
    }
}
