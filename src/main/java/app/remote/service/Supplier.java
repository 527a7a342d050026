package app.remote.service;

/**
 * Gives a value on request; LazyValue computes it once.
 */
public interface Supplier {
    Object get();
}
