/*
 * Queued step that calls onStart on the owner's attached listener, ignoring the listener argument.
 */
package app.lifecycle;

public final class StartAction implements LifecycleAction {
    public final LifecycleDelegate owner;

    public StartAction(LifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void run(LifecycleListener listener) {
        LifecycleDelegate.getListener(this.owner).onStart();
    }

    @Override
    public final int order() {
        // Stage 4 means stop pops it together with any resume queued after it.
        return 4;
    }

}
