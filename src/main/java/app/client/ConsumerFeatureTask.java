/*
 * A FeatureTask whose work is delegated to the consumer held by an Executor. doExecute passes the
 * API client and the task completion source to that consumer, which may throw RemoteException.
 */
package app.client;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import api.Api;
import app.availability.Feature;

public final class ConsumerFeatureTask extends FeatureTask {

    public final FeatureTask.Executor executor;

    public ConsumerFeatureTask(FeatureTask.Executor executor, Feature[] features, boolean autoResolve, int featureId) {
        super(features, autoResolve, featureId);
        this.executor = executor;
    }

    @Override
    public final void doExecute(Api.AnyClient client, TaskCompletionSource source) throws RemoteException {
        FeatureTask.Executor.getConsumer(executor).accept(client, source);
    }
}
