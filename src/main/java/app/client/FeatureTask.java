package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;
import app.availability.Feature;

/** A task-based call of a connectionless client: runs on the API's client and completes a task. */
public abstract class FeatureTask<A extends Api.AnyClient, R> {
    public final Feature[] features;
    public final boolean autoResolve;
    public final int featureId;

    public FeatureTask(Feature[] features, boolean autoResolve, int featureId) {
        this.features = features;
        this.autoResolve = autoResolve;
        this.featureId = featureId;
    }

    public abstract void doExecute(A client, TaskCompletionSource<R> source) throws RemoteException;

    public final boolean shouldAutoResolveMissingFeatures() {
        return autoResolve;
    }

    public final Feature[] getFeatures() {
        return features;
    }

    /** Builds a task that hands the client and the task's source to a consumer. */
    public static final class Executor<A extends Api.AnyClient, R> {
        public final RemoteConsumer<A, TaskCompletionSource<R>> consumer;

        public Executor(RemoteConsumer<A, TaskCompletionSource<R>> consumer) {
            this.consumer = consumer;
        }

        public static RemoteConsumer getConsumer(Executor executor) {
            return executor.consumer;
        }

        public final FeatureTask<A, R> build(Feature[] features, int featureId) {
            return new ConsumerFeatureTask(this, features, true, featureId);
        }
    }
}
