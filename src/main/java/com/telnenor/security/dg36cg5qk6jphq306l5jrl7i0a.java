package com.telnenor.security;

/**
 * A second name of the project's decoder; it hands on to StringDecoder.
 */
public class dg36cg5qk6jphq306l5jrl7i0a {

    public static String aql1a43itbnakrnoa4runfcq99(String value) {
        return StringDecoder.decode(value);
    }
}
