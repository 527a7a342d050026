/*
 * Holds a process-wide, lazily created ConnectionManager2 singleton that binds and unbinds
 * services identified by ServiceKey. The shared lock guards creation of both the singleton and an
 * optional background HandlerThread. useLooper is read only at first creation and decides whether
 * the manager runs on that thread's looper or the main looper. Subclasses supply the actual bind
 * and unbind work.
 */
package app.client2;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import com.telnenor.security.StringDecoder;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {
  public static final Object lock = new Object();
  public static HandlerThread handlerThread;
  public static int CLIENT_VERSION = 4225;
  public static boolean useLooper;
  public static ConnectionManager2 instance;

  public abstract boolean bindServiceWithExecutor(ServiceKey key, ServiceConnection connection, String str, Executor executor);

  public abstract void unbindServiceInternal(ServiceKey key, ServiceConnection serviceConnection, String str);

  /**
   * Uses the application context so the singleton does not hold an Activity; later calls return
   * the first instance and ignore their own context and any later change to useLooper.
   */
  public static ConnectionManager getInstance(Context context) {
    synchronized (lock) {
      if (instance == null) {
        instance = new ConnectionManager2(context.getApplicationContext(), useLooper ? getHandlerThread().getLooper() : context.getMainLooper());
      }
    }
    return instance;
  }

  public static HandlerThread getHandlerThread() {
    synchronized (lock) {
      HandlerThread handlerThread2 = handlerThread;
      if (handlerThread2 != null) {
        return handlerThread2;
      }
      handlerThread = new HandlerThread(StringDecoder.decode("yy{\u007f"), 9);
      handlerThread.start();
      return handlerThread;
    }
  }

  public final void unbindService(String str, String str2, int i, ServiceConnection serviceConnection, String str3, boolean z) {
    unbindServiceInternal(new ServiceKey(str, str2, i, z), serviceConnection, str3);
  }

  public static int getClientVersion() {
    return CLIENT_VERSION;
  }
}
