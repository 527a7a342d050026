/*
 * Shares one bound connection to a remote service among many callers. postTask posts a BindTask,
 * which tracks the caller's completion source, raises bindingCount and calls enqueue; enqueue runs
 * the task at once when a service is connected, queues it while a bind is in progress, or starts a
 * bind. BindingConnection turns connect and disconnect into ConnectedTask and DisconnectTask, and
 * scheduleUnbind posts an UnbindTask that unbinds once the count falls to zero. Tracked completion
 * sources are failed with a RemoteException on unbind or when the binder dies.
 */
package app.remote.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class RemoteServiceManager {
    /**
     * Static map from service name to Handler, guarded by synchronizing on the map itself in
     * getHandler.
     */
    public static final Map handlers = new HashMap();
    /**
     * Set when bindService is called; ConnectedTask, DisconnectTask, a refused bind or an unbind
     * clears it. While it is set, enqueue queues tasks.
     */
    public boolean binding;
    public final IBinder.DeathRecipient deathRecipient;
    public final Intent bindIntent;
    public final Context context;
    public ServiceConnection connection;
    /**
     * Held weakly so the manager does not keep the listener alive; if it has been collected, death
     * handling fails the queued tasks itself.
     */
    public final WeakReference listener;
    public final PrefixedLogger logger;
    public final String name;
    /**
     * Tasks waiting for the connection, filled by enqueue and drained by ConnectedTask, a refused
     * bind or the death recipient.
     */
    public final List pendingTasks;
    /**
     * Completion sources of callers not yet finished; each is removed when its Task completes,
     * through trackTask's listener.
     */
    public final Set pendingSources;
    public final Object lock;
    public IInterface service;
    public final ServiceFactory serviceFactory;
    /**
     * Counts BindTask runs minus UnbindTask runs; the service is unbound when it falls to zero.
     */
    public final AtomicInteger bindingCount;

    public final IInterface getService() {
        return this.service;
    }

    public RemoteServiceManager(Context context2, PrefixedLogger logger2, String name2, Intent bindIntent2, ServiceFactory serviceFactory2, ServiceListener listener2) {
        this.pendingTasks = new ArrayList();
        this.pendingSources = new HashSet();
        this.lock = new Object();
        this.bindingCount = new AtomicInteger(0);
        this.deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public final void binderDied() {
                RemoteServiceManager.this.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|w|"));
                ServiceListener listener = (ServiceListener) RemoteServiceManager.this.listener.get();
                // With a live listener, the listener is told and queued tasks stay in place;
                // otherwise each queued task's source gets a RemoteException and the queue is
                // emptied.
                if (listener != null) {
                    RemoteServiceManager.this.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|w}"), new Object[0]);
                    listener.onServiceDied();
                } else {
                    RemoteServiceManager.this.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|w~"), RemoteServiceManager.this.name);
                    for (TaskRunnable task : (List<TaskRunnable>) RemoteServiceManager.this.pendingTasks) {
                        task.setError(RemoteServiceManager.this.createRemoteException());
                    }
                    RemoteServiceManager.this.pendingTasks.clear();
                }
                // In both cases every tracked completion source is failed afterwards.
                synchronized (RemoteServiceManager.this.lock) {
                    RemoteServiceManager.this.failPendingTasks();
                }
            }
        };
        this.context = context2;
        this.logger = logger2;
        this.name = name2;
        this.bindIntent = bindIntent2;
        this.serviceFactory = serviceFactory2;
        this.listener = new WeakReference<>(listener2);
    }

    public static void trackTask(final RemoteServiceManager this0, final TaskCompletionSource source) {
        // Callers hold the lock, as BindTask does; the completion listener takes the lock itself
        // because it runs outside that synchronized block.
        this0.pendingSources.add(source);
        source.getTask().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                synchronized (this0.lock) {
                    this0.pendingSources.remove(source);
                }
            }
        });
    }

    public static void enqueue(RemoteServiceManager this0, TaskRunnable task) {
        // Three cases: with no service and no bind in progress, queue the task and start a bind;
        // with a bind in progress, only queue; with a connected service, run it now on the current
        // thread.
        if (this0.service == null && !this0.binding) {
            this0.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|w\u007f"), new Object[0]);
            this0.pendingTasks.add(task);
            this0.connection = new BindingConnection(this0, null);
            this0.binding = true;
            // Flag 1 is Context.BIND_AUTO_CREATE. A false return means the bind did not start, so
            // binding is reset and every queued task fails with ServiceUnavailableException.
            if (!this0.context.bindService(this0.bindIntent, this0.connection, 1)) {
                this0.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|v{"), new Object[0]);
                this0.binding = false;
                for (TaskRunnable pendingTask : (List<TaskRunnable>) this0.pendingTasks) {
                    pendingTask.setError(new ServiceUnavailableException());
                }
                this0.pendingTasks.clear();
            }
        } else if (this0.binding) {
            this0.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|wx"), new Object[0]);
            this0.pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    public static void linkDeath(RemoteServiceManager this0) {
        this0.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|wy"), new Object[0]);
        try {
            // linkToDeath throws RemoteException if the binder is already dead; that case is only
            // logged.
            this0.service.asBinder().linkToDeath(this0.deathRecipient, 0);
        } catch (RemoteException e) {
            this0.logger.logErrorWithCause(e, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|wz"), new Object[0]);
        }
    }

    public static void unlinkDeath(RemoteServiceManager this0) {
        this0.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|w{"), new Object[0]);
        // Requires service to be set, which is why DisconnectTask calls this before clearing
        // service.
        this0.service.asBinder().unlinkToDeath(this0.deathRecipient, 0);
    }

    // One handler thread per service name, shared by all managers.
    public final Handler getHandler() {
        Map map = handlers;
        synchronized (map) {
            if (!map.containsKey(this.name)) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread is started before
                // its Looper is read, and entries are never removed from the map.
                HandlerThread handlerThread = new HandlerThread(this.name, 10);
                handlerThread.start();
                map.put(this.name, new Handler(handlerThread.getLooper()));
            }
            return (Handler) map.get(this.name);
        }
    }

    public final void postTask(TaskRunnable callback, TaskCompletionSource source) {
        // The task's own completion source goes to TaskRunnable's constructor, so an exception in
        // BindTask.execute fails it, while source is the one tracked for failure on unbind or
        // death.
        getHandler().post(new BindTask(this, callback.getTaskSource(), source, callback));
    }

    public final void scheduleUnbind(TaskCompletionSource source) {
        synchronized (this.lock) {
            // Removing source first keeps the following unbind's failPendingTasks from failing
            // this caller.
            this.pendingSources.remove(source);
        }
        getHandler().post(new UnbindTask(this));
    }

    public final RemoteException createRemoteException() {
        // API 15 added RemoteException(String); older levels get one with no message.
        if (Build.VERSION.SDK_INT < 15) {
            return new RemoteException();
        }
        return new RemoteException(String.valueOf(this.name).concat(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|wt")));
    }

    public final void failPendingTasks() {
        // trySetException leaves sources that have already completed unchanged. Callers hold the
        // lock.
        for (TaskCompletionSource trySetException : (Set<TaskCompletionSource>) this.pendingSources) {
            trySetException.trySetException(createRemoteException());
        }
        this.pendingSources.clear();
    }
}
