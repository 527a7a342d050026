/*
 * Fetches the Account from an AccountAccessor across a Binder call. It returns null when the
 * accessor is null or the remote call throws RemoteException.
 */
package app.client2;

import android.accounts.Account;
import android.os.Binder;
import android.os.RemoteException;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import mitt.JamBank.LogStub;

public abstract class AccountHelper extends AccountAccessor.AccountAccessorStub {
    public static Account getAccount(AccountAccessor signInCallbacks) {
        Account account = null;
        if (signInCallbacks != null) {
            // Clearing the calling identity makes the remote call run under this process's
            // identity rather than the caller's; the finally block restores it on every exit path.
            long callingIdentity = Binder.clearCallingIdentity();
            try {
                account = signInCallbacks.getAccount();
            } catch (RemoteException e) {
                LogStub.log(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyu}"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyu~"));
            } finally {
                Binder.restoreCallingIdentity(callingIdentity);
            }
        }
        return account;
    }
}
