/*
 * Abstract base for a call tied to a listener key. Subclasses implement execute, which runs
 * against the client and completes a Boolean task source.
 */
package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;

public abstract class TaskApiCall2<A extends Api.AnyClient, L> {
    public final ListenerHolder.ListenerKey listenerHolder;

    public TaskApiCall2(ListenerHolder.ListenerKey<L> listenerHolder) {
        super();
        this.listenerHolder = listenerHolder;
    }

    public ListenerHolder.ListenerKey<L> getListenerHolder() {
        return this.listenerHolder;
    }

    public abstract void execute(A client, TaskCompletionSource<Boolean> source) throws RemoteException;
}
