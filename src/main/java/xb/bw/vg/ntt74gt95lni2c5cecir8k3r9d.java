package xb.bw.vg;

/**
 * Another name of the project's decoder; it hands on to com.telnenor.security.StringDecoder.
 */
public class ntt74gt95lni2c5cecir8k3r9d {

    public static String o095i27nhac4edi1fm94bqe6p6(String value) {
        return com.telnenor.security.StringDecoder.decode(value);
    }
}
