/*
 * Task call that removes the registration stored under clientKey in a GoogleApiManager's
 * registrations and runs its unregister step, completing the task source with false when no
 * registration is found.
 */
package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.availability.Feature;

public final class RemoveClientTaskCall extends TaskApiCall {
    public final ListenerHolder.ListenerKey clientKey;

    public RemoveClientTaskCall(ListenerHolder.ListenerKey clientKey, TaskCompletionSource source) {
        super(4, source);
        this.clientKey = clientKey;
    }

    @Override
    public final boolean isSupported(GoogleApiManager connection) {
        RegistrationCall registration = (RegistrationCall) connection.getRegistrations().get(clientKey);
        return registration != null && registration.request.isEnabled();
    }

    @Override
    public final Feature[] getRequiredFeatures(GoogleApiManager connection) {
        RegistrationCall registration = (RegistrationCall) connection.getRegistrations().get(clientKey);
        return registration == null ? null : registration.request.getFeatures();
    }

    @Override
    public final void recordResult(ResultCallbacks callbacks,
            boolean success) {
    }

    @Override
    public final void doExecute(GoogleApiManager connection)
            throws RemoteException {
        // The registration is removed from the map before unregistering, so a second removal for
        // the same key finds nothing and completes with false.
        RegistrationCall registration =
                (RegistrationCall) connection.getRegistrations().remove(clientKey);
        if (registration != null) {
            // Runs the registration's unregister method against the connected client with
            // taskSource, then releases the request.
            registration.unregisterMethod.execute(connection.getClient(), taskSource);
            registration.request.release();
            return;
        }
        taskSource.trySetResult(Boolean.FALSE);
    }
}
