/*
 * Shares one service binding per ServiceKey among many ServiceConnection clients.
 * bindServiceWithExecutor creates a ServiceBinding on first use or adds the caller to an existing
 * one, and unbindServiceInternal removes the caller. When the last client leaves, a delayed
 * handler message 0 asks ServiceHandlerCallback to drop the binding, so a rebind within the 5
 * second delay reuses the live one. The connections map is the shared state, and each access to it
 * shown here and in the callback holds its lock. The static accessors let ServiceHandlerCallback
 * reach the map.
 */
package app.client2;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.common.zzi;
import com.telnenor.security.StringDecoder;

import com.google.android.gms.common.stats.ConnectionTracker;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConnectionManager2 extends ConnectionManager {

    /**
     * Raw map from ServiceKey to ServiceBinding. The map also serves as the lock that guards
     * itself.
     */
    public final HashMap connections = new HashMap();
    public final Context context;
    /**
     * Volatile so that other threads see the reference. Its callback handles messages 0 and 1.
     */
    public volatile Handler handler;
    public final ServiceHandlerCallback handlerCallback;
    public final ConnectionTracker clock;
    public final long disconnectDelayMs;
    public final long unusedTimeoutMs;

    public ConnectionManager2(final Context context, final Looper looper) {
        // Built before the handler because the handler is constructed with this callback.
        this.handlerCallback = new ServiceHandlerCallback(this, null);
        // Keeps the application context so the manager does not hold on to a shorter-lived
        // Context.
        this.context = context.getApplicationContext();
        this.handler = new zzi(looper, this.handlerCallback);
        this.clock = ConnectionTracker.getInstance();
        // Milliseconds to wait after the last client leaves before message 0 drops the binding.
        this.disconnectDelayMs = 5000L;
        // 300000 ms is five minutes. In this file it is read only through getUnusedTimeout.
        this.unusedTimeoutMs = 300000L;
    }

    @Override
    public final void unbindServiceInternal(final ServiceKey key, final ServiceConnection connection, final String clientName) {
        Preconditions.checkNotNull(connection, StringDecoder.decode("yxs|"));
        synchronized (connections) {
            // An unknown key means the caller never bound through this manager, so the call fails
            // at once instead of doing nothing.
            final ServiceBinding serviceBinding = (ServiceBinding) connections.get(key);
            String keyText;
            if (serviceBinding == null) {
                keyText = key.toString();
                throw new IllegalStateException(StringDecoder.decode("yxs~") + keyText);
            }

            if (!serviceBinding.hasConnection(connection)) {
                keyText = key.toString();
                throw new IllegalStateException(StringDecoder.decode("yxs}") + keyText);
            }

            serviceBinding.removeConnection(connection, clientName);
            // Only the last departure schedules the drop. While other clients remain, the binding
            // stays as it is.
            if (serviceBinding.hasNoConnections()) {
                // message 0 drops the binding after the delay unless a new connection cancels it
                final Message message = handler.obtainMessage(0, key);
                handler.sendMessageDelayed(message, disconnectDelayMs);
            }

            return;
        }
    }

    @Override
    public final boolean bindServiceWithExecutor(final ServiceKey key, final ServiceConnection connection, final String clientName, final Executor executor) {
        Preconditions.checkNotNull(connection, StringDecoder.decode("yxs|"));
        synchronized (this.connections) {
            ServiceBinding serviceBinding = (ServiceBinding) this.connections.get(key);
            if (serviceBinding == null) {
                serviceBinding = new ServiceBinding(this, key);
                serviceBinding.putConnection(connection, connection, clientName);
                serviceBinding.bind(clientName, executor);
                this.connections.put(key, serviceBinding);
            } else {
                // Cancels any pending drop for this key, so a client arriving within the 5 second
                // delay keeps the existing binding alive.
                handler.removeMessages(0, key);
                // The same connection may not be registered twice under one key.
                if (serviceBinding.hasConnection(connection)) {
                    final String keyText = key.toString();
                    throw new IllegalStateException(StringDecoder.decode("yxs\u007f") + keyText);
                }

                serviceBinding.putConnection(connection, connection, clientName);
                // State 1 delivers onServiceConnected at once with the stored component name and
                // binder. State 2 starts a new bind. In any other state the new client is only
                // recorded.
                switch (serviceBinding.getState()) {
                    case 1:
                        connection.onServiceConnected(serviceBinding.getComponentName(), serviceBinding.getBinder());
                        break;
                    case 2:
                        serviceBinding.bind(clientName, executor);
                }
            }

            // Reports whether the shared binding is bound, not whether this particular call
            // started the bind.
            return serviceBinding.isBound();
        }
    }

    public static long getUnusedTimeout(final ConnectionManager2 manager) {
        return manager.unusedTimeoutMs;
    }

    public static Context getContext(final ConnectionManager2 manager) {
        return manager.context;
    }

    public static Handler getHandler(final ConnectionManager2 manager) {
        return manager.handler;
    }

    public static ConnectionTracker getClock(final ConnectionManager2 manager) {
        return manager.clock;
    }

    public static HashMap getConnections(final ConnectionManager2 manager) {
        return manager.connections;
    }

}
