package com.huawei.hms.framework.network.grs.util;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Digest tools.
 *
 */

public class DigestUtils {
    private static final String tag = "b";

    /**
     * Matches digits, then ASCII letters or '|', then CJK ideographs from U+4E00 to U+9FA5, in
     * that order. maskString tests one character at a time, with a fixed suffix appended.
     */
    private static final Pattern pattern = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * Digest process
     *
     * @param cacheId value to hash
     * @return the hex digest, or null if the value cannot be encoded or the algorithm is unavailable
     */
    public static String hash(String cacheId) {
        // Returns null when encoding or the algorithm fails, so callers must handle null. A null
        // cacheId throws NullPointerException from getBytes.
        return digest2(cacheId, StringDecoder.decode("\u007fxst"));
    }

    private static String digest2(String cacheId, String encodeHashMode) {
        byte[] input;
        try {
            input = cacheId.getBytes(StringDecoder.decode("\u007f}v"));
        } catch (UnsupportedEncodingException e) {
            Logger.w(tag, StringDecoder.decode("}xw}{"));
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(encodeHashMode);
            return toHexString(messageDigest.digest(input));
        } catch (NoSuchAlgorithmException e) {
            Logger.w(tag, StringDecoder.decode("}xw|r"));
        }
        return null;
    }

    /**
     * Binary data is converted to a hexadecimal string.
     *
     * @param resultBytes resultBytes
     * @return String
     */
    private static String toHexString(byte[] resultBytes) {
        StringBuilder builder = new StringBuilder();
        String mHexStr;
        for (int i = 0; i < resultBytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255, so byte -1 becomes "ff" rather
            // than "ffffffff".
            mHexStr = Integer.toHexString(resultBytes[i] & 0xFF);
            // Values below 16 produce a single digit, for example 0x0A gives "a"; those get a
            // fixed prefix before being appended.
            if (mHexStr.length() == 1) {
                builder.append(StringDecoder.decode("}|w\u007f"));
            }
            builder.append(mHexStr);
        }
        return builder.toString();
    }

    /**
     * Masks every second character that matches the pattern.
     *
     * @param aaid value to mask
     * @return masked value
     */
    public static String maskString(String aaid) {
        // Null or empty input comes back unchanged. A one-character input is replaced entirely by
        // the mask string.
        String antistop = StringDecoder.decode("y\u007fv");
        if (TextUtils.isEmpty(aaid)) {
            return aaid;
        }
        if (aaid.length() == 1) {
            return antistop;
        }
        StringBuffer buffer = new StringBuffer();
        // j counts only matching characters, so every second matching character is masked.
        // Non-matching characters pass through without advancing the count.
        int j = 1;
        String temp;
        for (int i = 0; i < aaid.length(); i++) {
            String str = String.valueOf(aaid.charAt(i)) + StringDecoder.decode("z{");
            if (pattern.matcher(str).matches()) {
                temp = str;
                if (j % 2 == 0) {
                    temp = antistop;
                }
                j++;
            } else {
                temp = str;
            }
            buffer.append(temp);
        }
        return buffer.toString();
    }
}
