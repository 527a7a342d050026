/*
 * Fans connection events from a Connectable client out to registered listeners on one handler
 * thread. Registration adds listeners to connectionCallbacks or failedCallbacks under lock. Each
 * notify method copies the list, then calls listeners while listening stays true and generation is
 * unchanged, so disableCallbacks, which bumps generation, stops a dispatch that is already
 * running. A callback registered while already connected gets a what=1 message, and handleMessage
 * later delivers onConnected(null) to it unless a notify method has already removed the pending
 * messages. listening starts false, so nothing is delivered until enableCallbacks is called.
 */
package app.client2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.internal.base.zau;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import mitt.JamBank.LogStub;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import api.ApiClient;
import app.availability.ConnectionResult;

public final class ConnectionCallbackDispatcher implements Handler.Callback {
  /**
   * Connection callbacks; the register method keeps them free of duplicates, and dispatches
   * iterate over copies.
   */
  public final ArrayList connectionCallbacks = new ArrayList();
  
  /**
   * Must be empty when notifyConnected starts; listeners in it are skipped there, and both
   * connection dispatches clear it at the end.
   */
  public final ArrayList deliveredCallbacks = new ArrayList();
  
  public final ArrayList failedCallbacks = new ArrayList();
  
  /**
   * Gates every delivery; volatile so a disable from another thread is seen between listener calls
   * of a running loop.
   */
  public volatile boolean listening = false;
  
  /**
   * Each dispatch records the value at its start and stops once it changes, so a disable
   * immediately followed by an enable still ends the older loop.
   */
  public final AtomicInteger generation = new AtomicInteger(0);
  
  /**
   * True during a dispatch; because synchronized is reentrant, a listener calling notifyConnected
   * from inside a dispatch on the same thread fails the checkState instead of nesting.
   */
  public boolean dispatching = false;
  
  public final Handler handler;
  
  public final Object lock = new Object();
  
  @NotOnlyInitialized
  public final Connectable client;
  
  public ConnectionCallbackDispatcher(Looper looper, Connectable client) {
    this.client = client;
    // Messages posted here come back to handleMessage on the looper's thread.
    this.handler = new zau(looper, this);
  }
  
  public final void disableCallbacks() {
    this.listening = false;
    this.generation.incrementAndGet();
  }
  
  public final void enableCallbacks() {
    this.listening = true;
  }
  
  public final void notifyConnectionFailed(ConnectionResult result) {
    Preconditions.checkHandlerThread(this.handler, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxvy"));
    // Discards queued what=1 deliveries, so callbacks registered before the failure do not later
    // receive onConnected.
    this.handler.removeMessages(1);
    synchronized (this.lock) {
      // Iterating a copy lets listeners register or unregister during the callbacks without
      // breaking iteration; the contains check then skips listeners removed in the meantime.
      ArrayList<ApiClient.ConnectionListener> snapshot = new ArrayList(this.failedCallbacks);
      int i = this.generation.get();
      for (ApiClient.ConnectionListener connectionListener : snapshot) {
        // stop as soon as callbacks are disabled or a new generation started
        if (this.listening && this.generation.get() == i) {
          if (this.failedCallbacks.contains(connectionListener))
            connectionListener.onConnectionFailed(result); 
          continue;
        } 
        return;
      } 
      return;
    } 
  }
  
  public final void notifyConnected(Bundle bundle) {
    Preconditions.checkHandlerThread(this.handler, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxvz"));
    synchronized (this.lock) {
      Preconditions.checkState(this.dispatching ^ true);
      this.handler.removeMessages(1);
      this.dispatching = true;
      Preconditions.checkState(this.deliveredCallbacks.isEmpty());
      ArrayList<ApiClient.ApiOptions> snapshot = new ArrayList(this.connectionCallbacks);
      int i = this.generation.get();
      Iterator<ApiClient.ApiOptions> iterator = snapshot.iterator();
      while (iterator.hasNext()) {
        // Also stops if the client disconnects partway through the loop.
        if (this.listening && this.client.isConnected() && this.generation.get() == i) {
          ApiClient.ApiOptions connectionCallbacks = iterator.next();
          if (!this.deliveredCallbacks.contains(connectionCallbacks)) {
            connectionCallbacks.onConnected(bundle);
            continue;
          } 
          continue;
        } 
        break;
      } 
      this.deliveredCallbacks.clear();
      this.dispatching = false;
      return;
    } 
  }
  
  public final void notifyConnectionSuspended(int cause) {
    Preconditions.checkHandlerThread(this.handler, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxv{"));
    // Pending late onConnected deliveries are dropped once the connection is suspended.
    this.handler.removeMessages(1);
    synchronized (this.lock) {
      this.dispatching = true;
      ArrayList<ApiClient.ApiOptions> snapshot = new ArrayList(this.connectionCallbacks);
      int i = this.generation.get();
      Iterator<ApiClient.ApiOptions> iterator = snapshot.iterator();
      while (iterator.hasNext()) {
        if (this.listening && this.generation.get() == i) {
          ApiClient.ApiOptions connectionCallbacks = iterator.next();
          // Checked against the live list, so a callback unregistered during this dispatch is not
          // notified.
          if (this.connectionCallbacks.contains(connectionCallbacks)) {
            connectionCallbacks.onConnectionSuspended(cause);
            continue;
          } 
          continue;
        } 
        break;
      } 
      this.deliveredCallbacks.clear();
      this.dispatching = false;
      return;
    } 
  }
  
  public final void registerConnectionCallbacks(ApiClient.ApiOptions callbacks) {
    Preconditions.checkNotNull(callbacks);
    synchronized (this.lock) {
      // A duplicate is logged rather than added, but execution still falls through to the
      // isConnected check below.
      if (this.connectionCallbacks.contains(callbacks)) {
        String description = String.valueOf(callbacks);
        String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxvt");
        String suffix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxvu");
        LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxw|"), (new StringBuilder(String.valueOf(prefix)
              .length() + description.length() + suffix.length())).append(prefix).append(description).append(suffix).toString());
      } else {
        this.connectionCallbacks.add(callbacks);
      } 
    } 
    // Runs outside the lock; a callback added while already connected gets onConnected(null)
    // asynchronously through handleMessage, not within this call.
    if (this.client.isConnected()) {
      Handler handler = this.handler;
      handler.sendMessage(handler.obtainMessage(1, callbacks));
    } 
  }
  
  public final void registerConnectionFailedListener(ApiClient.ConnectionListener listener) {
    Preconditions.checkNotNull(listener);
    synchronized (this.lock) {
      if (this.failedCallbacks.contains(listener)) {
        String description = String.valueOf(listener);
        String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxw}");
        String suffix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxvu");
        LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxw|"), (new StringBuilder(String.valueOf(prefix)
              .length() + description.length() + suffix.length())).append(prefix).append(description).append(suffix).toString());
      } else {
        this.failedCallbacks.add(listener);
      } 
      return;
    } 
  }
  
  public final void unregisterConnectionFailedListener(ApiClient.ConnectionListener listener) {
    Preconditions.checkNotNull(listener);
    synchronized (this.lock) {
      // remove returns false for a listener that was never registered; that case is only logged,
      // with no exception.
      if (!this.failedCallbacks.remove(listener)) {
        String description = String.valueOf(listener);
        String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxw~");
        String suffix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yzu");
        LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxw|"), (new StringBuilder(String.valueOf(prefix)
              .length() + description.length() + suffix.length())).append(prefix).append(description).append(suffix).toString());
      } 
      return;
    } 
  }
  
  @Override
  public final boolean handleMessage(Message message) {
    // Only what=1 is handled; any other code is reported through Log.wtf with the code appended,
    // and false is returned.
    int i = message.what;
    if (i == 1) {
      ApiClient.ApiOptions connectionCallbacks = (ApiClient.ApiOptions)message.obj;
      synchronized (this.lock) {
        // Rechecked at delivery time because the callback may have been unregistered, delivery
        // disabled or the client disconnected since the message was queued.
        if (this.listening && this.client.isConnected() && this.connectionCallbacks.contains(connectionCallbacks))
          connectionCallbacks.onConnected(null); 
        return true;
      } 
    } 
    String prefix = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyz|");
    Exception exception = new Exception();
    Log.wtf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yxw|"), (new StringBuilder(prefix.length() + 45)).append(prefix).append(i).toString(), exception);
    return false;
  }
}
