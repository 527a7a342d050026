/*
 * Binder interface for location delivery with three callbacks. LocationCallbackProxy sends them as
 * transaction codes 1, 2 and 3 in declared order, and LocationCallbackStub dispatches those codes
 * back.
 */
package location;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract interface LocationResultListener extends IInterface
{
    void onLocationResult(LocationResult locationResult) throws RemoteException;
    void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException;
    void onFlush() throws RemoteException;
}
