/*
 * Immutable holder: of rejects null with a NullPointerException, while EMPTY is one shared
 * instance that holds null.
 */
package app.remote.service;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Objects;

public final class NonNullHolder implements ValueHolder {
    /**
     * EMPTY is built through the constructor, which skips the null check in of.
     */
    public static final NonNullHolder EMPTY = new NonNullHolder(null);
    public final Object value;

    public static ValueHolder of(Object value2) {
        Objects.requireNonNull(value2, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|u{"));
        return new NonNullHolder(value2);
    }

    public NonNullHolder(Object value2) {
        this.value = value2;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
