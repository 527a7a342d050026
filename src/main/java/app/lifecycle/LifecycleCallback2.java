package app.lifecycle;

/** Told when the listener that a {@link LifecycleDelegate} waits for is ready. */
public interface LifecycleCallback2<T extends LifecycleListener> {
    void onReady(T listener);
}
