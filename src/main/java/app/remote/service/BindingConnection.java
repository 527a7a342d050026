/*
 * Receives the system's connect and disconnect callbacks for a bind and hands each off as a task
 * posted to the owning manager's handler thread. Connection state is therefore updated on the same
 * thread that runs BindTask and UnbindTask.
 */
package app.remote.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class BindingConnection implements ServiceConnection {
    public final RemoteServiceManager owner;

    public BindingConnection(RemoteServiceManager manager, ConnectionCallback callback) {
        this.owner = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.owner.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|v\u007f"), componentName);
        // The binder is captured in the task, and the service interface is built from it later on
        // the handler thread.
        this.owner.getHandler().post(new ConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.owner.logger.logInfo(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|vx"), componentName);
        this.owner.getHandler().post(new DisconnectTask(this));
    }
}
