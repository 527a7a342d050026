/*
 * Receiving side of BundleCallback: it accepts transaction code 2, reads a Bundle from the parcel
 * and passes it to the subclass's onBundleReceived.
 */
package app.remote.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public abstract class BundleCallbackStub extends BinderStub implements BundleCallback {
    public BundleCallbackStub() {
        super(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|vz"));
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel source, Parcel parcel, int flags) throws RemoteException {
        // Returning false for any other code tells the binder framework the call was not handled.
        if (code != 2) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(source, Bundle.CREATOR);
        ParcelHelper.enforceFullyRead(source);
        onBundleReceived(bundle);
        return true;
    }
}
