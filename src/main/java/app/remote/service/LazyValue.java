/*
 * Memoizing Supplier: the first get calls the wrapped provider, stores the result and drops the
 * provider, and later calls return the stored value. wrap avoids stacking one LazyValue inside
 * another.
 */
package app.remote.service;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class LazyValue implements Supplier {
    /**
     * Sentinel for "not computed yet", distinct from null, so a provider that returns null still
     * has its result cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value;
    public volatile Supplier provider;

    public LazyValue(Supplier supplier) {
        this.value = UNINITIALIZED;
        this.provider = supplier;
    }

    public static Supplier wrap(Supplier supplier) {
        if (supplier instanceof LazyValue) {
            return supplier;
        }
        return new LazyValue(supplier);
    }

    // Double-checked lazy initialization; the provider is dropped once the value is set.
    @Override
    public final Object get() {
        Object observedValue = this.value;
        if (observedValue == UNINITIALIZED) {
            synchronized (this) {
                observedValue = this.value;
                if (observedValue == UNINITIALIZED) {
                    // If the provider throws, value stays UNINITIALIZED and the provider is kept,
                    // so the next get tries again.
                    observedValue = this.provider.get();
                    Object storedValue = this.value;
                    // This fires only when the provider re-entered get on this instance and that
                    // nested call stored a different object; an identical result is accepted.
                    if (!(storedValue == UNINITIALIZED || storedValue == observedValue)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|ux"));
                        sb.append(storedValue);
                        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|uy"));
                        sb.append(observedValue);
                        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|uz"));
                        throw new IllegalStateException(sb.toString());
                    }
                    // The volatile write publishes the value to threads that read it on the fast
                    // path without taking the lock.
                    this.value = observedValue;
                    this.provider = null;
                }
            }
        }
        return observedValue;
    }
}
