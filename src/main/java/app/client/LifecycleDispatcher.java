/*
 * Brings a LifecycleCallback added late up to its LifecycleManager's current state by replaying
 * the events it missed. onCreate runs above state 0 with the callback's saved bundle looked up by
 * key, then onStart runs at 2, onResume at 3, onStop at 4 and onDestroy at 5.
 */
package app.client;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleDispatcher implements Runnable {
    public final String key;
    public final LifecycleManager owner;
    public final LifecycleCallback callback;

    public LifecycleDispatcher(LifecycleManager owner, LifecycleCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        if (LifecycleManager.getState(owner) > 0) {
            // With no saved bundle, onCreate gets null.
            callback.onCreate(LifecycleManager.getSavedBundle(owner) != null
                    ? LifecycleManager.getSavedBundle(owner).getBundle(key)
                    : null);
        }
        if (LifecycleManager.getState(owner) >= 2) {
            callback.onStart();
        }
        // Example: at state 3 the callback receives onCreate, onStart and onResume, and nothing
        // after them.
        if (LifecycleManager.getState(owner) >= 3) {
            callback.onResume();
        }
        if (LifecycleManager.getState(owner) >= 4) {
            callback.onStop();
        }
        if (LifecycleManager.getState(owner) >= 5) {
            callback.onDestroy();
        }
    }
}
