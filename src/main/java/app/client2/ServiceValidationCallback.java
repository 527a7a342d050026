/*
 * Validates a freshly bound service binder for a BaseServiceClient and finishes the connection.
 * Success requires that the binder's interface descriptor equals the client's expected descriptor,
 * that the client can build an interface from the binder, and that the client state moves from 2
 * or 3 to 4. Only then is any earlier failure cleared and onConnected called with the client's
 * connection hint. Failure goes to the optional failed listener and then to the client.
 */
package app.client2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.availability.ConnectionResult;
import com.telnenor.security.StringDecoder;

import mitt.JamBank.LogStub;

public final class ServiceValidationCallback extends ValidationCallbackBase {
  public final IBinder serviceBinder;
  public final BaseServiceClient client;

  public ServiceValidationCallback(BaseServiceClient outer, int i, IBinder binder, Bundle bundle) {
    super(outer, i, bundle);
    this.client = outer;
    this.serviceBinder = binder;
  }

  @Override
  public final void handleFailure(ConnectionResult connectionResult) {
    if (BaseServiceClient.getConnectionFailedListener(this.client) != null) {
      BaseServiceClient.getConnectionFailedListener(this.client).onConnectionFailed(connectionResult);
    }
    this.client.onConnectionFailed(connectionResult);
  }

  @Override
  public final boolean handleSuccess() {
    String iBinderInterfaceDescriptor;
    // A RemoteException while reading the descriptor is logged and counts as failure without
    // touching client state.
    try {
      IBinder iBinder = this.serviceBinder;
      Preconditions.checkNotNull(iBinder);
      iBinderInterfaceDescriptor = iBinder.getInterfaceDescriptor();
    } catch (RemoteException e) {
      LogStub.log(
          StringDecoder.decode("yyqu"),
          StringDecoder.decode("yxsu")
      );
      return false;
    }
    if (!this.client.getServiceDescriptor().equals(iBinderInterfaceDescriptor)) {
      String serviceDescriptor2 = this.client.getServiceDescriptor();
      LogStub.log(
          StringDecoder.decode("yyqu"),
          StringDecoder.decode("yxs{")
              +serviceDescriptor2
              +StringDecoder.decode("yxst")
              +iBinderInterfaceDescriptor
      );
      return false;
    }
    IInterface createServiceInterface = this.client.createServiceInterface(this.serviceBinder);
    // Example: state 2 moves to 4 on the first trySetState, state 3 moves on the second attempt,
    // and any other state or a null interface returns false.
    if (createServiceInterface == null ||
        (!BaseServiceClient.trySetState(this.client, 2, 4, createServiceInterface) &&
            !BaseServiceClient.trySetState(this.client, 3, 4, createServiceInterface))) {
      return false;
    }
    BaseServiceClient.setConnectionFailure(this.client, null);
    Bundle connectionHint = this.client.getConnectionHint();
    if (BaseServiceClient.getConnectionCallbacks(this.client) != null) {
      BaseServiceClient.getConnectionCallbacks(this.client).onConnected(connectionHint);
    }
    return true;
  }
}
