/*
 * Tracks one service binding for a ServiceKey on behalf of ConnectionManager2 and fans its connect
 * and disconnect events out to every registered ServiceConnection. bind calls zza on the owner's
 * getClock object, and on success posts a delayed what=1 message keyed by serviceKey. The
 * connection callbacks and unbind remove that message again. state is 2 while not bound, 3 during
 * a bind attempt and 1 once connected. connections is a plain HashMap, and the event handlers
 * iterate it while holding the owner's connection-map lock.
 */
package app.client2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.android.gms.common.util.PlatformVersion;

public final class ServiceBinding implements ServiceConnection, ServiceConnectionListener2 {
  /**
   * Maps each client connection to the target that receives events on its behalf; only the values
   * are notified.
   */
  public final Map connections;
  
  public boolean bound;
  
  public IBinder binder;
  
  public ComponentName componentName;
  
  public final ConnectionManager2 owner;
  
  public final ServiceKey serviceKey;
  
  public int state;
  
  public ServiceBinding(ConnectionManager2 owner, ServiceKey serviceKey) {
    this.owner = owner;
    this.serviceKey = serviceKey;
    this.connections = new HashMap();
    // 2 means not bound.
    this.state = 2;
  }
  
  /**
   * tag is unused; putting an existing connection again replaces its target.
   */
  public final void putConnection(ServiceConnection connection, ServiceConnection target, String tag) {
    this.connections.put(connection, target);
  }
  
  public final void bind(String tag, Executor executor) {
    // 3 while the bind attempt is in progress.
    this.state = 3;
    // The VM policy is process-wide, so the original is saved and restored in finally even if
    // binding throws.
    StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
    // From Android 12 (S) on, the unsafe-intent-launch check is relaxed for the duration of the
    // bind call only.
    if (PlatformVersion.isAtLeastS())
      StrictMode.setVmPolicy((new StrictMode.VmPolicy.Builder(vmPolicy))
          .permitUnsafeIntentLaunch()
          .build()); 
    try {
      // zza receives the context, tag, the key's Intent, this connection, the user id and the
      // executor; its boolean result becomes bound.
      boolean bool = ConnectionManager2.getClock(this.owner).zza(ConnectionManager2.getContext(this.owner), tag, this.serviceKey.toIntent(ConnectionManager2.getContext(this.owner)), this, this.serviceKey.getUserId(), executor);
      this.bound = bool;
      if (this.bound) {
        Message message = ConnectionManager2.getHandler(this.owner).obtainMessage(1, this.serviceKey);
        // Delayed by the owner's unused timeout; onServiceConnected, onServiceDisconnected and
        // unbind all remove it by serviceKey.
        ConnectionManager2.getHandler(this.owner).sendMessageDelayed(message, ConnectionManager2.getUnusedTimeout(this.owner));
      } else {
        this.state = 2;
        try {
          // A failed bind still unbinds; any IllegalArgumentException raised by that is ignored.
          ConnectionManager2.getClock(this.owner).unbindService(ConnectionManager2.getContext(this.owner), this);
        } catch (IllegalArgumentException illegalArgumentException) {}
      } 
      return;
    } finally {
      StrictMode.setVmPolicy(vmPolicy);
    } 
  }
  
  public final void removeConnection(ServiceConnection connection, String tag) {
    this.connections.remove(connection);
  }
  
  /**
   * tag is unused; resets bound and state but leaves binder and componentName as they were.
   */
  public final void unbind(String tag) {
    ConnectionManager2.getHandler(this.owner).removeMessages(1, this.serviceKey);
    ConnectionManager2.getClock(this.owner).unbindService(ConnectionManager2.getContext(this.owner), this);
    this.bound = false;
    this.state = 2;
  }
  
  public final boolean hasConnection(ServiceConnection connection) {
    return this.connections.containsKey(connection);
  }
  
  public final boolean hasNoConnections() {
    return this.connections.isEmpty();
  }
  
  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    synchronized (ConnectionManager2.getConnections(this.owner)) {
      ConnectionManager2.getHandler(this.owner).removeMessages(1, this.serviceKey);
      this.binder = binder;
      this.componentName = componentName;
      // Every target is called while the owner's lock is held, so the targets run under that lock.
      Iterator<ServiceConnection> iterator = this.connections.values().iterator();
      while (iterator.hasNext())
        ((ServiceConnection)iterator.next()).onServiceConnected(componentName, binder); 
      // state becomes 1 only after all targets have been told.
      this.state = 1;
      return;
    } 
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    synchronized (ConnectionManager2.getConnections(this.owner)) {
      ConnectionManager2.getHandler(this.owner).removeMessages(1, this.serviceKey);
      // binder is cleared, while componentName keeps the last name seen.
      this.binder = null;
      this.componentName = componentName;
      Iterator<ServiceConnection> iterator = this.connections.values().iterator();
      while (iterator.hasNext())
        ((ServiceConnection)iterator.next()).onServiceDisconnected(componentName); 
      this.state = 2;
      return;
    } 
  }
  
  public final int getState() {
    return this.state;
  }
  
  public final ComponentName getComponentName() {
    return this.componentName;
  }
  
  public final IBinder getBinder() {
    return this.binder;
  }
  
  public final boolean isBound() {
    return this.bound;
  }
}
