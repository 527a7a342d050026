package app.lifecycle;

/**
 * Attaches the listener to its delegate, runs the queued actions,
 * then clears the queue and the saved state.
 */
public final class CreateCallback implements LifecycleCallback2 {
    public final LifecycleDelegate owner;

    public CreateCallback(LifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady(LifecycleListener lifecycleFragment) {
        LifecycleDelegate.setListener(this.owner, lifecycleFragment);

        for (LifecycleAction action : LifecycleDelegate.getPendingActions(this.owner)) {
            action.run(LifecycleDelegate.getListener(this.owner));
        }
        LifecycleDelegate.getPendingActions(this.owner).clear();
        LifecycleDelegate.clearSavedState(this.owner, null);
    }
}
