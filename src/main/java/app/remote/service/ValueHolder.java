package app.remote.service;

/**
 * Holds one value.
 */
public interface ValueHolder {
    Object get();
}
