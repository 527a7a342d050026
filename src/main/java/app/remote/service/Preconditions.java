/*
 * Throws IllegalStateException, with a message starting with the class's canonical name, when a
 * reference is null.
 */
package app.remote.service;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class Preconditions {
    public static void checkNotNull(Object reference, Class clazz) {
        if (reference == null) {
            // For an anonymous or local class the canonical name is null, so String.valueOf makes
            // the message begin with the text null.
            throw new IllegalStateException(String.valueOf(clazz.getCanonicalName())
                    .concat(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|v|")));
        }
    }
}
