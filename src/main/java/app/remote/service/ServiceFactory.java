package app.remote.service;

import android.os.IBinder;

/**
 * Turns the bound service's binder into the interface that RemoteServiceManager hands to its tasks.
 */
public interface ServiceFactory {
    Object create(IBinder binder);
}
