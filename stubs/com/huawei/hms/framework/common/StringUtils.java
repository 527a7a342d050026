// Stand-in for the network-common library's StringUtils (not served).
package com.huawei.hms.framework.common;

import java.nio.charset.StandardCharsets;

public class StringUtils {
    /** Masks every second letter or digit, so a message can be logged without its full values. */
    public static String anonymizeMessage(String message) {
        if (message == null) {
            return "";
        }
        StringBuilder masked = new StringBuilder(message.length());
        int count = 0;
        for (char c : message.toCharArray()) {
            masked.append(Character.isLetterOrDigit(c) && count++ % 2 == 1 ? '*' : c);
        }
        return masked.toString();
    }

    public static String byte2Str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
