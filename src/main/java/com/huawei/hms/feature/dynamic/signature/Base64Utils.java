/*
 * Wraps android.util.Base64 so that neither direction throws or returns null. Encoding yields a
 * fixed fallback string for null input, a null result or an AssertionError. Decoding yields an
 * empty array for null input, a null result or malformed text.
 */
package com.huawei.hms.feature.dynamic.signature;

import android.util.Base64;

import com.huawei.hms.common.util.Logger;
import com.telnenor.security.StringDecoder;

public abstract class Base64Utils {
    private static final String logTag = "Base64";

    public static String encode(byte[] data) {
        String fallback = StringDecoder.decode("z{");
        if (data == null) {
            return fallback;
        }
        try {
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
            String encodeToString = Base64.encodeToString(data, 2);
            return encodeToString != null ? encodeToString : fallback;
        } catch (AssertionError e) {
            Logger.e(StringDecoder.decode("}{zt\u007f"), StringDecoder.decode("}{zt~"), e);
            return fallback;
        }
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return new byte[0];
        }
        try {
            byte[] decoded = Base64.decode(encoded, 2);
            return decoded != null ? decoded : new byte[0];
        } catch (IllegalArgumentException e) {
            Logger.e(StringDecoder.decode("}{zt\u007f"), StringDecoder.decode("}{zt}"), e);
            return new byte[0];
        }
    }
}
