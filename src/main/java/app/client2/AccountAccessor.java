/*
 * Declares a binder interface that returns an Account, and a stub helper that converts a raw
 * IBinder into that interface.
 */
package app.client2;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.telnenor.security.StringDecoder;

public interface AccountAccessor extends IInterface {
	Account getAccount() throws RemoteException;

	abstract class AccountAccessorStub extends zzb implements AccountAccessor {
		public static AccountAccessor asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			// A same-process binder registered under this descriptor is returned directly; any
			// other binder is wrapped in AccountAccessorProxy for remote calls.
			IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.decode("yyu|"));
			if (queryLocalInterface instanceof AccountAccessor) {
				return (AccountAccessor) queryLocalInterface;
			}
			return new AccountAccessorProxy(binder);
		}

		protected AccountAccessorStub() {
			super(null);
		}
	}
}
