package app.client2;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.telnenor.security.StringDecoder;

/** Cancels a request in another process ({@link CancelService}). */
public final class CancelServiceProxy extends zza implements CancelService {
    public CancelServiceProxy(IBinder binder) {
        super(binder, StringDecoder.decode("yytu"));
    }

    @Override
    public void cancel() throws RemoteException {
        zzD(IBinder.FIRST_CALL_TRANSACTION, zza());
    }
}
