package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;
import app.availability.Feature;

/** The registration half of a {@link RegistrationRequest}: runs the builder's registrar. */
public final class BuilderRegistration<A extends Api.AnyClient, L> extends FeatureRegistration<A, L> {
    public final RegistrationRequest.Builder<A, L> builder;

    public BuilderRegistration(RegistrationRequest.Builder<A, L> builder, ListenerHolder<L> listenerHolder,
            Feature[] features, boolean autoResolve, int featureId) {
        super(listenerHolder, features, autoResolve, featureId);
        this.builder = builder;
    }

    @Override
    public final void execute(A client, TaskCompletionSource<Void> sink) throws RemoteException {
        RegistrationRequest.Builder.getRegistrar(builder).accept(client, sink);
    }
}
