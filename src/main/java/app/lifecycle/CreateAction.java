/*
 * Queued lifecycle step that calls onCreate with the saved bundle. run ignores its argument and
 * reads the owner's current listener, so it must only run after one is attached.
 */
package app.lifecycle;

import android.os.Bundle;

public final class CreateAction implements LifecycleAction {
    public final LifecycleDelegate owner;
    public final Bundle savedState;

    public CreateAction(LifecycleDelegate owner, Bundle savedState) {
        this.owner = owner;
        this.savedState = savedState;
    }

    @Override
    public final void run(LifecycleListener listener) {
        LifecycleDelegate.getListener(this.owner).onCreate(this.savedState);
    }

    @Override
    public final int order() {
        // Stage 1 is the lowest, so destroy without a listener, which pops stages of 1 and up,
        // discards it.
        return 1;
    }
}
