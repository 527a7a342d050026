package com.telnenor.security;

/**
 * A third name of the project's decoder, used for the stored CRC lookup; it hands on to
 * StringDecoder.
 */
public class ntt74gt95lni2c5cecir8k3r9d {

    public static String o095i27nhac4edi1fm94bqe6p6(String value) {
        return StringDecoder.decode(value);
    }
}
