/*
 * API call whose outcome completes a TaskCompletionSource. Subclasses implement doExecute, and
 * execute maps its failures onto the task. A DeadObjectException fails the task and is rethrown to
 * the caller, while other RemoteExceptions fail it with a mapped Status.
 */
package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.ApiException;

public abstract class TaskApiCall extends BaseApiCall {
    public final TaskCompletionSource taskSource;

    public TaskApiCall(int id, TaskCompletionSource taskSource) {
        super(id);
        this.taskSource = taskSource;
    }

    @Override
    public final void failWithStatus(Status status) {
        // The trySet calls leave a task that has already completed with its first outcome instead
        // of throwing.
        taskSource.trySetException(new ApiException(status));
    }

    @Override
    public final void failWithException(Exception exception) {
        taskSource.trySetException(exception);
    }

    @Override
    public final void execute(GoogleApiManager context)
            throws DeadObjectException {
        try {
            doExecute(context);
        } catch (DeadObjectException e) {
            failWithStatus(BaseApiCall.mapException(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(BaseApiCall.mapException(e));
        } catch (RuntimeException e) {
            // RuntimeExceptions are set on the task as they are, without mapping, and are not
            // rethrown.
            taskSource.trySetException(e);
        }
    }

    public abstract void doExecute(GoogleApiManager context)
            throws RemoteException;
}
