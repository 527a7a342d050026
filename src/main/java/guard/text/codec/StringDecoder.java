package guard.text.codec;

/**
 * Another name of the project's decoder; it hands on to com.telnenor.security.StringDecoder.
 */
public class StringDecoder {

    public static String decode(String value) {
        return com.telnenor.security.StringDecoder.decode(value);
    }
}
