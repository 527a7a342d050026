package app.remote.service;

/**
 * Callback of a BindingConnection; its callers pass none.
 */
public interface ConnectionCallback {
}
