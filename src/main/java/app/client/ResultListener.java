package app.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;
import com.telnenor.security.StringDecoder;

/**
 * Binder interface that receives a {@link Status} result.
 */
public interface ResultListener extends IInterface {
  public void onResult(Status status) throws RemoteException;

  /** Base Stub implementation of {@link ResultListener} */
  public static abstract class ResultListenerStub extends zab implements ResultListener {
    public ResultListenerStub() {
      super(
          StringDecoder.decode(
              ""));
    }

    /**
     * Returns the local implementation behind the binder, or a proxy wrapping it.
     *
     * @return The interface, or {@code null} if the binder is {@code null}
     */
    public static ResultListener asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      IInterface iInterface =
          iBinder.queryLocalInterface(
              StringDecoder.decode(
                  ""));
      if (!(iInterface instanceof ResultListener)) {
        return new ClientProxy(iBinder);
      }
      return (ResultListener) iInterface;
    }

    @Override
    public final boolean zaa(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if (code == 1) {
        Status status = (Status) zac.zaa(data, Status.CREATOR);
        zac.zab(data);
        onResult(status);
        return true;
      } else {
        return false;
      }
    }
  }
}
