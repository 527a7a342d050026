package app.task;

import java.util.concurrent.CompletableFuture;

/** A future that is completed from outside; {@link TaskCompletionSource2} is the one kind. */
public abstract class Task2<T> extends CompletableFuture<T> {
    public boolean setException(Throwable exception) {
        return completeExceptionally(exception);
    }
}
