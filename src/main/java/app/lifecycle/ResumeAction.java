/*
 * Queued step that calls onResume on the owner's attached listener, ignoring the listener
 * argument.
 */
package app.lifecycle;

public final class ResumeAction implements LifecycleAction {
    public final LifecycleDelegate owner;

    public ResumeAction(LifecycleDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void run(LifecycleListener listener) {
        LifecycleDelegate.getListener(this.owner).onResume();
    }

    @Override
    public final int order() {
        // Stage 5 is at or above 4, so stop without a listener drops it.
        return 5;
    }

}
