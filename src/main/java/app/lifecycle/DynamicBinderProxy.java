package app.lifecycle;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;
import com.telnenor.security.StringDecoder;

/**
 * Proxy implementation of the DynamicBinder interface for a binder whose local interface
 * is not a DynamicBinder.
 */
public final class DynamicBinderProxy extends zza implements DynamicBinder {
    /**
     * @param binder The remote binder.
     */
    public DynamicBinderProxy(IBinder binder) {
        super(binder, StringDecoder.decode(""));
    }
}
