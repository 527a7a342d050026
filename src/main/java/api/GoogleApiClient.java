package api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.client.ApiKey;
import app.client.ClientWrapper;
import app.client.ConnectionService;
import app.client.FeatureTask;
import app.client.ListenerHolder;
import app.client.PendingApiCall;
import app.client.RegistrationCall;
import app.client.RegistrationRequest;
import app.client.RemoveClientTaskCall;
import app.client.StatusExceptionFactory;
import app.client.TaskCompletionCall;
import app.client.TaskExecutionCall;
import app.client.TelemetryReporter;
import app.client2.StatusConverter;

/**
 * A connectionless client of one API: each call goes to the API's shared connection, which
 * connects on demand; reads and writes of pending-result calls, task-based calls, listener
 * registrations.
 */
public class GoogleApiClient<O> {
    public final Context context;
    public final Api<O> api;
    public final O options;
    public final ApiKey apiKey;
    public final ConnectionService service;
    public final StatusExceptionFactory exceptionFactory = StatusConverter::toResult;

    public GoogleApiClient(Context context, Api<O> api, O options) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.apiKey = new ApiKey(api, options);
        this.service = ConnectionService.getInstance(this.context);
    }

    /** The client as a multi-API client, for the calls that are made on one. */
    public ApiClient asApiClient() {
        return new ClientWrapper(this);
    }

    public <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<? extends Result, A>> T doRead(T call) {
        service.execute(this, new PendingApiCall(0, call));
        return call;
    }

    public <A extends Api.AnyClient, T extends com.google.android.gms.common.api.internal.ApiMethodImpl<? extends Result, A>> T doWrite(T call) {
        service.execute(this, new PendingApiCall(1, call));
        return call;
    }

    public <A extends Api.AnyClient, R> Task<R> doRead(FeatureTask<A, R> task) {
        return run(0, task);
    }

    public <A extends Api.AnyClient, R> Task<R> doWrite(FeatureTask<A, R> task) {
        return run(1, task);
    }

    public <A extends Api.AnyClient, L> Task<Void> doRegisterEventListener(RegistrationRequest<A, L> request) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        service.execute(this, new TaskCompletionCall(new RegistrationCall(request.method, request.listener, request.cleanup), source));
        return source.getTask();
    }

    public Task<Boolean> doUnregisterEventListener(ListenerHolder.ListenerKey<?> key) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        service.execute(this, new RemoveClientTaskCall(key, source));
        return source.getTask();
    }

    public Context getApplicationContext() {
        return context;
    }

    public Looper getLooper() {
        return context.getMainLooper();
    }

    private <A extends Api.AnyClient, R> Task<R> run(int type, FeatureTask<A, R> task) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        service.execute(this, new TaskExecutionCall(type, task, source, exceptionFactory));
        TelemetryReporter reporter = TelemetryReporter.create(service, task.featureId, apiKey);
        if (reporter != null) {
            source.getTask().addOnCompleteListener(ConnectionService.getHandler(service)::post, reporter);
        }
        return source.getTask();
    }
}
