package com.huawei.hms.feature.dynamic.signature;

public class HexUtils {
    public static String toHexString(byte[] bytes, boolean upperCase) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format(upperCase ? "%02X" : "%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
