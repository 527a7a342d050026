/*
 * Binder interface through which a client requests a service, passing the request and the
 * callbacks that receive the reply.
 */
package app.client2;

import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceBroker extends IInterface {
  void getService(IServiceCallbacks callbacks, GetServiceRequest request) throws RemoteException;
}
