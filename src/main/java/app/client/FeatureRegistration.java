/*
 * Base class for a listener registration against an Api client. It carries the required features,
 * an enabled flag, a feature id and the ListenerHolder that identifies the listener. Subclasses do
 * the registration in execute and complete the TaskCompletionSource. release clears the holder.
 */
package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;
import app.availability.Feature;

public abstract class FeatureRegistration<A extends Api.AnyClient, L> {

    public final Feature[] features;
    public final boolean enabled;
    public final ListenerHolder<L> listenerHolder;
    public final int featureId;


    public void release(){
        listenerHolder.clear();
    }

    /**
     * Returns the holder's key, which is the key RegistrationRequest.Builder passes to its
     * unregistration.
     */
    public ListenerHolder.ListenerKey<L> getListener(){
        return listenerHolder.getKey();
    }

    public abstract void execute(A client, TaskCompletionSource<Void> sink) throws RemoteException;


    public FeatureRegistration(ListenerHolder<L> listenerHolder, Feature[] features, boolean enabled, int featureId) {
        this.listenerHolder = listenerHolder;
        this.features = features;
        this.enabled = enabled;
        this.featureId = featureId;
    }

    public Feature[] getFeatures() {
        return features;
    }

    public final int getFeatureId() {
        return featureId;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
