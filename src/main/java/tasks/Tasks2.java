/*
 * Helpers for Task. One reads a finished task's result or raises an ExecutionException, and a
 * latch listener opens on either success or failure. Another guard rejects calls made on the main
 * looper's thread. callInBackground runs a Callable on an executor and exposes its outcome through
 * the task of a TaskCompletionSource.
 */
package tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import taskapi.OnFailureListener;
import taskapi.OnSuccessListener;
import taskapi.Task;
import taskapi.TaskCompletionSource;

public final class Tasks2 {
    public static <TResult> TResult getResultOrThrow(Task<TResult> task) throws ExecutionException {
        // Any unsuccessful task throws, whether it failed, was canceled or is unfinished; the
        // cause is whatever getException returns.
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    public static final class LatchListener<TResult> implements OnFailureListener, OnSuccessListener<TResult> {
        public final CountDownLatch latch;

        public LatchListener() {
            // A count of one lets the first callback of either kind release all waiters.
            this.latch = new CountDownLatch(1);
        }

        @Override
        public final void onFailure(Exception exception) {
            this.latch.countDown();
        }

        @Override
        public final void onSuccess(TResult result) {
            this.latch.countDown();
        }
    }

    public static void assertNotOnMainThread(String message) {
        // Loopers are compared by identity; a thread without a looper gets null from myLooper and
        // passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public final <TResult> Task<TResult> callInBackground(Executor executor, final Callable<TResult> callable) {
        final TaskCompletionSource<TResult> source = new TaskCompletionSource();
        try {
            executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        source.setResult(callable.call());
                    } catch (Exception exception) {
                        source.setException(exception);
                    }

                }
            });
        } catch (Exception exception) {
            // If the executor refuses the job, for example with RejectedExecutionException, the
            // task fails with that exception instead of never completing.
            source.setException(exception);
        }

        return source.getTask();
    }
}
