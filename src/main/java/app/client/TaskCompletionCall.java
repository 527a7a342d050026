/*
 * Runs the owner's request against the manager's client, completing taskSource. When the request
 * has a listener key, the owner is then stored under that key in the manager's registrations.
 * Support checks and required features come from the same request, and recordResult does nothing.
 */
package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.availability.Feature;

public final class TaskCompletionCall extends TaskApiCall {
    public final RegistrationCall owner;

    public TaskCompletionCall(RegistrationCall owner, TaskCompletionSource completionSource) {
        // Passes type 3 to TaskApiCall along with the completion source.
        super(3, completionSource);
        this.owner = owner;
    }

    @Override
    public final void doExecute(GoogleApiManager manager) throws RemoteException {
        this.owner.request.execute(manager.getClient(), this.taskSource);
        ListenerHolder.ListenerKey listenerKey = this.owner.request.getListener();
        // The owner is registered only after execute returns without throwing, and only when the
        // request supplies a key.
        if(listenerKey != null) {
            manager.getRegistrations().put(listenerKey, this.owner);
        }
    }

    @Override
    public final boolean isSupported(GoogleApiManager manager) {
        return this.owner.request.isEnabled();
    }

    @Override
    public final Feature[] getRequiredFeatures(GoogleApiManager manager) {
        return this.owner.request.getFeatures();
    }

    @Override
    public final void recordResult(ResultCallbacks collector, boolean flag) {
    }
}
