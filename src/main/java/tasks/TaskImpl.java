/*
 * Holds the outcome of one asynchronous operation. The first call to setResult or setException
 * completes it, later calls are ignored, and each queued TaskListener is then told once. Listeners
 * added before completion wait in listeners; those added afterwards are called at once on the
 * adding thread. The add*Listener methods wrap user callbacks in the Executor*Listener adapters,
 * which decide per outcome whether to forward and on which executor. All state except canceled is
 * read and written under lock.
 */
package tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import taskapi.ExecutorProvider;
import taskapi.OnCompleteListener;
import taskapi.OnFailureListener;
import taskapi.OnSuccessListener;
import taskapi.Task;
import taskapi.TaskListener;

public final class TaskImpl<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public boolean completed;
    public TResult result;
    public Exception exception;
    public List<TaskListener<TResult>> listeners = new ArrayList<>();
    /**
     * Volatile so that isCanceled can read it without taking the lock.
     */
    public volatile boolean canceled;

    @Override
    public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return this.addOnCompleteListenerOn(ExecutorProvider.direct(), listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this.addOnFailureListenerOn(ExecutorProvider.direct(), listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListenerOn(ExecutorProvider.direct(), listener);
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // A failed task rethrows its exception wrapped in a RuntimeException instead of
            // returning a result.
            if (exception != null) {
                throw new RuntimeException(exception);
            }

            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return completed && !isCanceled() && exception == null;
        }
    }

    public final Task<TResult> addListener(TaskListener<TResult> listener) {
        boolean complete;
        // Completion is checked and the listener queued under one lock, so no listener can be
        // queued after notifyListeners has drained the list and then be missed; an already
        // complete task calls the listener outside the lock.
        synchronized (lock) {
            complete = this.isComplete();
            if (!complete) {
                this.listeners.add(listener);
            }
        }

        if (complete) {
            listener.onComplete(this);
        }

        return this;

    }

    public final void setException(Exception exception) {
        synchronized (lock) {
            if (this.completed) {
                return;
            }

            this.completed = true;
            this.exception = exception;
            // Wakes any threads waiting on lock for completion.
            this.lock.notifyAll();
            // Listeners are notified while the lock is still held; with an executor that runs
            // tasks inline, the user callback runs inside this lock.
            this.notifyListeners();

        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            if (this.completed) {
                return;
            }

            this.completed = true;
            this.result = result;
            this.lock.notifyAll();
            this.notifyListeners();
        }
    }

    public final Task<TResult> addOnCompleteListenerOn(Executor executor, OnCompleteListener<TResult> listener) {
        return this.addListener(new ExecutorCompletionListener<>(executor, listener));
    }


    public final Task<TResult> addOnFailureListenerOn(Executor executor, OnFailureListener listener) {
        return this.addListener(new ExecutorFailureListener<>(executor, listener));
    }


    public final Task<TResult> addOnSuccessListenerOn(Executor executor, OnSuccessListener<TResult> listener) {
        return this.addListener(new ExecutorSuccessListener<>(executor, listener));
    }

    public final void notifyListeners() {
        synchronized (lock) {
            Iterator<TaskListener<TResult>> listeners = this.listeners.iterator();
            while (listeners.hasNext()) {
                TaskListener<TResult> listener = listeners.next();
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

            // The list is dropped after notification; addListener no longer reaches it, because
            // completed is true from here on.
            this.listeners = null;
        }
    }
}
