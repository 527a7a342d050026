/*
 * Wraps a non-null DynamicBinder so an image handle can be passed around and later written back
 * out as a binder.
 */
package app.maps;

import app.client2.Preconditions;
import app.lifecycle.DynamicBinder;

public final class BitmapDescriptor {
    public final DynamicBinder delegate;

    public BitmapDescriptor(DynamicBinder delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public final DynamicBinder getDelegate() {
        return delegate;
    }
}
