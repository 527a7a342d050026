/*
 * Broadcast receiver that calls its listener once an intent names a matching package, and then
 * unregisters itself. The context to unregister from must first be set through setContext;
 * unregister is synchronized and clears it, so a repeated call does nothing.
 */
package app.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class PackageRemovalReceiver extends BroadcastReceiver {
    public final RemovalListener listener;
    public Context context;

    public PackageRemovalReceiver(RemovalListener listener) {
        this.listener = listener;
    }

    public final synchronized void unregister() {
        if (context != null) {
            context.unregisterReceiver(this);
        }
        context = null;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // An intent without data yields a null package name, which never equals the expected name.
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("").equals(packageName)) {
            listener.onPackageRemoved();
            unregister();
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
