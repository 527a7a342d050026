/*
 * Small string helpers and one precompiled decoded pattern; emptyToNull turns null or "" into
 * null, and isBlank also treats whitespace-only text as blank.
 */
package app.platform;

import android.text.TextUtils;

import com.telnenor.security.StringDecoder;

import java.util.regex.Pattern;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public class StringUtils2 {
    public static final Pattern pattern = Pattern.compile(StringDecoder.decode("uzt}"));

    public static String emptyToNull(String s) {
        return TextUtils.isEmpty(s)? null : s;
    }

    @EnsuresNonNullIf(expression = "#1", result = false)
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }


}
