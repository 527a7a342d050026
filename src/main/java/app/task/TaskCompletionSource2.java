/*
 * Task2 subclass with a static create() factory, whose setException runs the exception through
 * checkNotNull before delegating to Task2 and returning its result.
 */
package app.task;

import app.util.Preconditions;

public class TaskCompletionSource2<T> extends Task2<T>
{
    public static <T> TaskCompletionSource2<T> create() {
        return new TaskCompletionSource2<>();
    }

    @Override
    public boolean setException(Throwable exception) {
        return super.setException(Preconditions.checkNotNull(exception));
    }
}
