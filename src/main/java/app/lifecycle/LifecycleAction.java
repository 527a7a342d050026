package app.lifecycle;

public interface LifecycleAction {
    /**
     * The lifecycle stage of this action. While no listener is attached,
     * stopping or destroying drops the queued actions whose stage is at
     * or above the stage being left.
     *
     * @return order value
     */
    int order();

    /*
     * Executes the lifecycle action against
     * the listener provided.
     */
    void run(LifecycleListener lifecycleListener);
}
