package app.client2;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;
import com.telnenor.security.StringDecoder;

/** Asks an {@link AccountAccessor} in another process for its account. */
public final class AccountAccessorProxy extends zza implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, StringDecoder.decode("yyu|"));
    }

    @Override
    public Account getAccount() throws RemoteException {
        Parcel reply = zzB(IBinder.FIRST_CALL_TRANSACTION, zza());
        try {
            return (Account) zzc.zza(reply, Account.CREATOR);
        } finally {
            reply.recycle();
        }
    }
}
