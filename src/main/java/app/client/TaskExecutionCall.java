/*
 * execute hands the connected client and taskSource to the FeatureTask. Failures arrive through
 * failWithStatus, where exceptionMapper turns the Status into an exception, or through
 * failWithException. recordResult lets ResultCallbacks track the source.
 */
package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import app.availability.Feature;

/**
 * Runs an FeatureTask against the connected client and completes taskSource with the outcome.
 */
public final class TaskExecutionCall extends BaseApiCall {
    public final TaskCompletionSource taskSource;
    public final StatusExceptionFactory exceptionMapper;
    public final FeatureTask apiCall;

    public TaskExecutionCall(int method, FeatureTask apiCall, TaskCompletionSource taskSource,
            StatusExceptionFactory exceptionMapper) {
        super(method);
        this.taskSource = taskSource;
        this.apiCall = apiCall;
        this.exceptionMapper = exceptionMapper;
        // Method 2 combined with a task that auto-resolves missing features is rejected with
        // IllegalArgumentException.
        if (method == 2 && apiCall.shouldAutoResolveMissingFeatures()) {
            throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{~pu"));
        }
    }

    @Override
    public final void failWithStatus(Status status) {
        // trySetException leaves an already completed task unchanged.
        taskSource.trySetException(exceptionMapper.createException(status));
    }

    @Override
    public final void failWithException(Exception exception) {
        taskSource.trySetException(exception);
    }

    @Override
    public final void execute(GoogleApiManager connection) throws DeadObjectException {
        try {
            apiCall.doExecute(connection.getClient(), taskSource);
        } catch (DeadObjectException exception) {
            throw exception;
        } catch (RemoteException exception) {
            // Any other remote error becomes a Status through BaseApiCall.mapException and then an
            // exception through exceptionMapper; runtime errors fail the task directly.
            failWithStatus(BaseApiCall.mapException(exception));
        } catch (RuntimeException exception) {
            taskSource.trySetException(exception);
        }
    }

    @Override
    public final void recordResult(ResultCallbacks resultcallbacks, boolean flag) {
        resultcallbacks.trackTask(taskSource, flag);
    }

    @Override
    public final boolean isSupported(GoogleApiManager connection) {
        // Support depends only on whether the task auto-resolves missing features; the connection
        // is not consulted.
        return apiCall.shouldAutoResolveMissingFeatures();
    }

    @Override
    public final Feature[] getRequiredFeatures(GoogleApiManager connection) {
        return apiCall.getFeatures();
    }
}
