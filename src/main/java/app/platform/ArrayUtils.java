/*
 * Holds static helpers that test arrays for membership and write arrays into a StringBuilder as
 * delimited text. Every append helper writes the decoded delimiter before each element except the
 * first, so an empty array appends nothing and a one-element array appends no delimiter.
 */
package app.platform;

import com.telnenor.security.StringDecoder;

import app.client2.ObjectHelper;

public final class ArrayUtils {

    /**
     * Returns false for a null array as well as for one without the value; for example, {3, 7}
     * with needle 7 returns true on the second element.
     */
    public static boolean containsInt(int[] haystack, int needle) {
        if (haystack == null) {
            return false;
        }

        for (int h : haystack) {
            if (h == needle) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null array counts as length zero and gives false; elements are compared in order with
     * ObjectHelper.equal, and the first match ends the scan.
     */
    public static <T> boolean containsElement(T[] haystack, T needle) {
        int len = haystack != null? haystack.length : 0;

        for (int i = 0; i < len; i++) {
            if (ObjectHelper.equal(haystack[i], needle)) {
                return i >= 0;
            }
        }

        return false;
    }

    /**
     * Appends the array elements, separated by a delimiter.
     */
    public static void appendDoubles(StringBuilder buffer, double[] ds) {
        // A null array throws here, unlike the contains helpers, which accept null.
        int len = ds.length;
        for (int i = 0; i < len; i++) {
            // For {1.5, 2.0} the output is "1.5", the delimiter, then "2.0"; the check on i keeps
            // a delimiter off the front.
            if (i != 0) {
                buffer.append(StringDecoder.decode("xrw"));
            }

            buffer.append(Double.toString(ds[i]));
        }
    }

    /**
     * Appends the array elements, separated by a delimiter.
     */
    public static void appendFloats(StringBuilder buffer, float[] fs) {
        int len = fs.length;
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                buffer.append(StringDecoder.decode("xrw"));
            }

            buffer.append(Float.toString(fs[i]));
        }
    }

    /**
     * Appends the array elements, separated by a delimiter.
     */
    public static void appendInts(StringBuilder buffer, int[] is) {
        int len = is.length;
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                buffer.append(StringDecoder.decode("xrw"));
            }

            buffer.append(Integer.toString(is[i]));
        }
    }

    /**
     * Appends the array elements, separated by a delimiter.
     */
    public static void appendLongs(StringBuilder buffer, long[] ls) {
        int len = ls.length;
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                buffer.append(StringDecoder.decode("xrw"));
            }

            buffer.append(Long.toString(ls[i]));
        }
    }

    /**
     * Appends the array elements, separated by a delimiter.
     */
    public static <T> void appendObjects(StringBuilder buffer, T[] os) {
        int len = os.length;
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                buffer.append(StringDecoder.decode("xrw"));
            }

            // StringBuilder.append(Object) writes each element's toString, and writes "null" for a
            // null element.
            buffer.append(os[i]);
        }
    }

    /**
     * Appends the array elements, separated by a delimiter.
     */
    public static void appendBooleans(StringBuilder buffer, boolean[] bs) {
        int len = bs.length;
        for (int i = 0; i < len; i++) {
            if (i != 0) {
                buffer.append(StringDecoder.decode("xrw"));
            }

            buffer.append(Boolean.toString(bs[i]));
        }
    }

    public static void appendEnclosedStrings(StringBuilder buffer, String[] strings) {
        int len = strings.length;
        for (int i=0; i<len; i++) {
            if (i != 0) {
                buffer.append(StringDecoder.decode("xrw"));
            }
            // Each string gets the same enclosure on both sides, with the delimiter between
            // wrapped items; a null entry appears as "null" inside the enclosure.
            String enclosure = StringDecoder.decode("z{q|");
            buffer.append(enclosure).append(strings[i]).append(enclosure);
        }
    }


}
