package app.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;
import com.telnenor.security.StringDecoder;

/**
 * A binder interface used to pass wrapped objects around.
 */
public interface DynamicBinder extends IInterface {
    /**
     * Base stub implementing the DynamicBinder IInterface.
     */
    abstract class Stub extends zzb implements DynamicBinder {
        /**
         * Converts an IBinder to a DynamicBinder: returns its local interface if that is a
         * DynamicBinder, or a proxy for it otherwise.
         *
         * @param ibinder The binder to convert, may be null.
         *
         * @return A DynamicBinder interface, or null for a null binder.
         */
        public static DynamicBinder asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }

            IInterface iinterface = ibinder.queryLocalInterface(StringDecoder.decode(""));
            if (iinterface instanceof DynamicBinder) {
                return (DynamicBinder) iinterface;
            }


            return new DynamicBinderProxy(ibinder);
        }

        public Stub() {
            super(StringDecoder.decode(""));
        }
    }
}
