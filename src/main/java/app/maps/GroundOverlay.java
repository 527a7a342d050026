/*
 * Client handle for a ground overlay. It forwards each getter, setter and removal to a remote zzl
 * delegate and turns binder RemoteExceptions into unchecked RuntimeRemoteException. Equality and
 * hash code are also answered by the delegate, so two handles compare by what the remote side
 * reports rather than by local fields.
 */
package app.maps;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import android.os.RemoteException;

import app.client2.Preconditions;

import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.model.LatLng;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class GroundOverlay {
    public final zzl delegate;

    /**
     * A null delegate is rejected at construction, so no later method needs a null check.
     */
    public GroundOverlay(zzl delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public final String getId() {
        try {
            return this.delegate.zzl();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void remove() {
        try {
            this.delegate.zzn();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setPosition(LatLng latLng) {
        try {
            // The null check sits inside the try, but it throws before the remote call. Only
            // RemoteException is converted, so its failure propagates unchanged.
            Preconditions.checkNotNull(latLng, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("txr~"));
            this.delegate.zzo(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setVisible(boolean z) {
        try {
            this.delegate.zzp(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setZIndex(int i) {
        try {
            this.delegate.zzq(i);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument or one that is not a GroundOverlay returns false without a remote call.
        // Otherwise the other handle's delegate is sent to the remote comparison.
        if (!(obj instanceof GroundOverlay)) {
            return false;
        }
        try {
            return this.delegate.zzy(((GroundOverlay) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setBearing(double d) {
        try {
            this.delegate.zzr(d);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setColor(int i) {
        try {
            this.delegate.zzs(i);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setTransparency(float f) {
        try {
            this.delegate.zzu(f);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // The hash comes from a remote call rather than from local state, so each call costs a
            // binder round trip and can throw RuntimeRemoteException.
            return this.delegate.zzi();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setClickable(boolean z) {
        try {
            this.delegate.zzw(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setAnchor(float f) {
        try {
            this.delegate.zzx(f);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

}
