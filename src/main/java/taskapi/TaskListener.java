package taskapi;

/** A listener that a task runs once when it completes. */
public interface TaskListener<TResult> {
    void onComplete(Task<TResult> task);
}
