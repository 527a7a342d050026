package app.remote.service;

/**
 * Told when the bound service's process dies.
 */
public interface ServiceListener {
    void onServiceDied();
}
