/*
 * Declares a one-method binder interface for cancelling, plus a stub helper that converts an
 * IBinder into it.
 */
package app.client2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.telnenor.security.StringDecoder;

public interface CancelService extends IInterface {
	void cancel() throws RemoteException;

    abstract class CancelServiceStub extends zzb implements CancelService {
		public static CancelService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			// Returns the in-process implementation when the binder has one under this descriptor;
			// otherwise builds a CancelServiceProxy that sends cancel across the binder.
			IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.decode("yytu"));
			if (queryLocalInterface instanceof CancelService) {
				return (CancelService) queryLocalInterface;
			}
			return new CancelServiceProxy(binder);
		}

		protected CancelServiceStub() {
			super(null);
		}
	}
}
