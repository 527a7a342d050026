/*
 * Runs on the manager's handler and carries out the delayed work that ConnectionManager2
 * schedules. Message 0 drops a ServiceBinding that still has no clients, unbinding it first if it
 * is bound. Message 1 reports a binding that is still in state 3 as disconnected. Both lock the
 * same connections map the manager uses, so they cannot interleave with bind or unbind calls.
 */
package app.client2;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public final class ServiceHandlerCallback implements Handler.Callback {

    public final ConnectionManager2 manager;

    public ServiceHandlerCallback(final ConnectionManager2 manager, final Object marker) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(final Message message) {
        ServiceKey serviceKey;
        switch (message.what) {
            case 0: // message 0 = drop a binding that has no connections left
                synchronized (ConnectionManager2.getConnections(manager)) {
                    serviceKey = (ServiceKey) message.obj;
                    final ServiceBinding serviceBinding = (ServiceBinding) ConnectionManager2.getConnections(manager).get(serviceKey);
                    // Rechecks under the lock because a client may have joined after the message
                    // was queued. A message already being handled is not stopped by removeMessages
                    // in bindServiceWithExecutor.
                    if (serviceBinding != null && serviceBinding.hasNoConnections()) {
                        // A binding that is not bound is only removed from the map.
                        if (serviceBinding.isBound()) {
                            serviceBinding.unbind(StringDecoder.decode("yxvx"));
                        }
                        ConnectionManager2.getConnections(manager).remove(serviceKey);
                    }
                    return true;
                }
            case 1: // message 1 = report a binding still in state 3 as disconnected
                synchronized (ConnectionManager2.getConnections(manager)) {
                    serviceKey = (ServiceKey) message.obj;
                    final ServiceBinding serviceBinding = (ServiceBinding) ConnectionManager2.getConnections(manager).get(serviceKey);
                    // The state test makes a late message harmless if the binding has left state 3
                    // in the meantime.
                    if (serviceBinding != null && serviceBinding.getState() == 3) {
                        final String keyText = String.valueOf(serviceKey);
                        final String prefix = StringDecoder.decode("yxv\u007f");
                        // The new Exception only supplies a stack trace for the log entry and is
                        // never thrown.
                        final Exception exception = new Exception();
                        LogStub.log(StringDecoder.decode("yxvx"), prefix + keyText, exception);
                        // Takes the component name from the binding, then from the key, and last
                        // builds one from the key's package with a fixed class name. If the key
                        // has neither a component nor a package, checkNotNull throws.
                        ComponentName componentName = serviceBinding.getComponentName();
                        if (componentName == null) {
                            componentName = serviceKey.getComponentName();
                        }
                        if (componentName == null) {
                            final String packageName = serviceKey.getPackageName();
                            Preconditions.checkNotNull(packageName);
                            final String className = StringDecoder.decode("}\u007fwt");
                            componentName = new ComponentName(packageName, className);
                        }
                        serviceBinding.onServiceDisconnected(componentName);
                    }
                    return true;
                }
        }
        // Returning false for any other code lets the Handler fall back to its own handleMessage.
        return false;
    }
}
