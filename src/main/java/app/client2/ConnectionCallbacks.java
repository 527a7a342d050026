package app.client2;

/** Marks the handler that TaskUtils hands to each result it turns into a task. */
public interface ConnectionCallbacks {
}
