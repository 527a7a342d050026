package secure.strings.runtime;

/**
 * Another name of the project's decoder; it hands on to com.telnenor.security.StringDecoder.
 */
public class StringDecryptor {

    public static String decrypt(String value) {
        return com.telnenor.security.StringDecoder.decode(value);
    }
}
