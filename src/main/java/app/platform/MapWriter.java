/*
 * Writes a HashMap into a StringBuilder as delimited key-value text between decoded opening and
 * closing markers. Each key is wrapped in the quote string, a null value is written as a fixed
 * decoded word instead of being quoted, and entries come out in HashMap iteration order, which is
 * not defined.
 */
package app.platform;

import com.telnenor.security.StringDecoder;

import java.util.HashMap;

public class MapWriter {
    public static void appendMap(StringBuilder buffer, HashMap<String, String> map) {
        buffer.append(StringDecoder.decode("\u007f|tu"));
        String q = StringDecoder.decode("z{q|");

        boolean first = true;
        for (String k : map.keySet()) {
            if (!first)
                buffer.append(StringDecoder.decode("xrw"));
            first = false;

            String s = map.get(k);
            if (s == null) {
                s = StringDecoder.decode("\u007fzz|");
            } else {
                s = q + s + q;
            }
            buffer.append(q).append(k).append(StringDecoder.decode("}~q")).append(s);
        }
        buffer.append(StringDecoder.decode("\u007fxwz"));
    }
}
