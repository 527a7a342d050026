package app.maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzad;

/**
 * The returned boolean is sent back to the caller as int 1 or 0.
 */
public interface ProjectionListener extends IInterface { boolean onProjectionChange(zzad f) throws RemoteException; }
