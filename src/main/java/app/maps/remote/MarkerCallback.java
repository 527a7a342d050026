/*
 * Declares one callback receiving a zzl delegate, which MarkerCallbackStub invokes for transaction
 * code 1.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzl;

public interface MarkerCallback extends IInterface { void onMarkerEvent(zzl marker) throws RemoteException; }
