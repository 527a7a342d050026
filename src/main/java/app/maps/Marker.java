/*
 * Client handle for a map marker. Each method makes one call on a remote zzau delegate and
 * rethrows binder RemoteException as RuntimeRemoteException. No marker state is held locally, so
 * each getter reflects the remote object at call time, and equality and hash code are decided
 * remotely too.
 */
package app.maps;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import android.os.RemoteException;

import app.client2.Preconditions;

import com.google.android.gms.internal.maps.zzau;

public final class Marker {
    public final zzau delegate;

    /**
     * Construction rejects a null delegate, so methods never need a null check.
     */
    public Marker(zzau delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    public final void hideInfoWindow() {
        try {
            this.delegate.zzh();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Asks the remote marker on each call instead of tracking showInfoWindow and hideInfoWindow
     * calls locally.
     */
    public final boolean isInfoWindowShown() {
        try {
            return this.delegate.zzo();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final String getId() {
        try {
            return this.delegate.zzg();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float getRotation() {
        try {
            return this.delegate.zzd();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final float getZIndex() {
        try {
            return this.delegate.zze();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Null, or anything that is not a Marker, is unequal without a remote call. Otherwise the
        // other marker's delegate is passed to the remote comparison.
        if (!(obj instanceof Marker)) {
            return false;
        }
        try {
            return this.delegate.zzn(((Marker) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final boolean isDraggable() {
        try {
            return this.delegate.zzp();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void showInfoWindow() {
        try {
            this.delegate.zzi();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setDraggable(boolean z) {
        try {
            this.delegate.zzj(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        // The hash is fetched remotely, so it costs a binder call and can throw
        // RuntimeRemoteException like any other method here.
        try {
            return this.delegate.zzf();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setRotation(float rotation) {
        try {
            // The rotation is forwarded as given, with no range check or normalisation on this
            // side.
            this.delegate.zzk(rotation);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setFlat(boolean z) {
        try {
            this.delegate.zzl(z);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {
            // The z-index is forwarded unchanged; this class does no ordering or clamping.
            this.delegate.zzm(zIndex);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
