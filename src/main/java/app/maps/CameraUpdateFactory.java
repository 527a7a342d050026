/*
 * Static factory that asks one process-wide zzi delegate for image objects and wraps each result
 * as a BitmapDescriptor. setDelegate must run before any factory call, because getDelegate fails
 * while the delegate is null. Binder RemoteExceptions are rethrown unchecked as
 * RuntimeRemoteException.
 */
package app.maps;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import android.graphics.Bitmap;
import android.os.RemoteException;

import app.client2.Preconditions;
import app.lifecycle.DynamicBinder;

import com.google.android.gms.internal.maps.zzi;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class CameraUpdateFactory {
    /**
     * Set once by setDelegate and shared by every factory method.
     */
    public static zzi delegate;

    public static BitmapDescriptor zoomIn() {
        try {
            // Each factory method wraps the returned object wrapper, as a DynamicBinder, in a BitmapDescriptor.
            return new BitmapDescriptor(DynamicBinder.Stub.asInterface(getDelegate().zzd().asBinder()));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static BitmapDescriptor zoomBy(float amount) {
        try {
            return new BitmapDescriptor(DynamicBinder.Stub.asInterface(getDelegate().zze(amount).asBinder()));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        // A null asset name fails here, before any remote call is made.
        Preconditions.checkNotNull(assetName, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyuu"));
        try {
            return new BitmapDescriptor(DynamicBinder.Stub.asInterface(getDelegate().zzf(assetName).asBinder()));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyz|"));
        try {
            return new BitmapDescriptor(DynamicBinder.Stub.asInterface(getDelegate().zzg(bitmap).asBinder()));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public static void setDelegate(zzi factoryDelegate) {
        // Only the first delegate is kept, and later calls return without replacing it. A null
        // argument while no delegate is set fails the null check.
        if (delegate != null) {
            return;
        }
        delegate = Preconditions.checkNotNull(factoryDelegate, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyz}"));
    }

    public static zzi getDelegate() {
        // Throws until setDelegate has stored a delegate.
        return Preconditions.checkNotNull(delegate, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyz~"));
    }
}
