/*
 * Holds an ApiClientManager weakly so that this listener does not keep it alive. When a package is
 * removed, it calls resumeIfReconnecting only if the target still exists.
 */
package app.client;

import java.lang.ref.WeakReference;

public final class WeakRunnable extends RemovalListener {
    public final WeakReference targetRef;

    public WeakRunnable(ApiClientManager target) {
        super();
        this.targetRef = new WeakReference(target);
    }

    @Override
    public final void onPackageRemoved() {
        ApiClientManager target = (ApiClientManager)this.targetRef.get();
        if(target == null) {
            return;
        }

        ApiClientManager.resumeIfReconnecting(target);
    }
}
