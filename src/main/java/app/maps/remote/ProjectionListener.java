/*
 * Declares one callback that receives a zzah delegate and returns a boolean, which ProjectionStub
 * writes back into the reply.
 */
package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzah;

public interface ProjectionListener extends IInterface { boolean onProjectionChange(zzah f) throws RemoteException; }
