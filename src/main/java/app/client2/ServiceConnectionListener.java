/*
 * Receives bind callbacks for a BaseServiceClient and tags them with connectionId. On connect it
 * stores a broker for the binder under the client's state lock, using the in-process
 * IServiceBroker when one exists and a ServiceBrokerProxy otherwise, then notifies the client. On
 * disconnect it clears the broker and posts message 6 to the client's handler.
 */
package app.client2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import com.telnenor.security.StringDecoder;

public final class ServiceConnectionListener implements ServiceConnection {
  public final BaseServiceClient client;
  public final int connectionId;

  public ServiceConnectionListener(BaseServiceClient client, int connectionId) {
    this.client = client;
    this.connectionId = connectionId;
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    BaseServiceClient client = this.client;
    // With a null binder no broker is stored; the client gets scheduleConnectionTimeout with 16
    // instead.
    if (binder == null) {
      BaseServiceClient.scheduleConnectionTimeout(client, 16);
      return;
    }
    Object stateLock = BaseServiceClient.getStateLock(client);
    synchronized (stateLock) {
      IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode("yy{~"));
      BaseServiceClient.setRemoteService(this.client,
          localInterface != null && localInterface instanceof IServiceBroker
              ? (IServiceBroker) localInterface
              : new ServiceBrokerProxy(binder));
    }
    this.client.triggerUnknownError(0, null, this.connectionId);
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    Object stateLock = BaseServiceClient.getStateLock(this.client);
    synchronized (stateLock) {
      BaseServiceClient.setRemoteService(this.client, null);
    }
    Handler handler = this.client.handler;
    handler.sendMessage(handler.obtainMessage(6, this.connectionId, 1));
  }
}
