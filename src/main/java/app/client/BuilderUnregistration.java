package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;

/** The unregistration half of a {@link RegistrationRequest}: runs the builder's unregistrar. */
public final class BuilderUnregistration<A extends Api.AnyClient, L> extends TaskApiCall2<A, L> {
    public final RegistrationRequest.Builder<A, L> builder;

    public BuilderUnregistration(RegistrationRequest.Builder<A, L> builder, ListenerHolder.ListenerKey<L> key) {
        super(key);
        this.builder = builder;
    }

    @Override
    public final void execute(A client, TaskCompletionSource<Boolean> source) throws RemoteException {
        RegistrationRequest.Builder.getUnregistrar(builder).accept(client, source);
    }
}
