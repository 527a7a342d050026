/*
 * Builder-style options for a tile overlay that double as a safe-parcel. The caller's TileProvider
 * is kept alongside a zzax adapter, and only the adapter's binder is parcelled, together with the
 * visible, zIndex, fadeIn and transparency values. The binder constructor works the other way,
 * wrapping the received zzax in a TileOverlayDelegate so both fields are set again.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.client2.Preconditions;

import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzax;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TileOverlayOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new TileOverlayOptionsCreator();
    /**
     * Binder-facing side of tileProvider. setTileProvider and the binder constructor always set
     * the two together.
     */
    public zzax delegate;
    public TileProvider tileProvider;
    /**
     * Defaults are visible and fade-in on, with zIndex and transparency both 0.
     */
    public boolean visible = true;
    public float zIndex;
    public boolean fadeIn = true;
    public float transparency = 0f;

    public TileOverlayOptions() {
    }

    public TileOverlayOptions setTileProvider(TileProvider tileProvider) {
        // A null provider fails before either field changes, so delegate and tileProvider stay
        // paired.
        this.tileProvider = Preconditions.checkNotNull(tileProvider, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("txr{"));
        this.delegate = new TileProviderAdapter(this, tileProvider);
        return this;
    }

    public TileOverlayOptions setTransparency(float f) {
        // Only 0 to 1 inclusive is accepted. For example, 1.5f or -0.1f throws and keeps the old
        // value.
        Preconditions.checkArgument(f >= 0.0f && f <= 1.0f, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("txrt"));
        this.transparency = f;
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int a = SafeParcelWriter.beginObjectHeader(parcel);
        IInterface iInterface = this.delegate;
        // With no provider set, the binder is null and field 2 is left out, because writeNull is
        // false.
        SafeParcelWriter.writeIBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder(), false);
        SafeParcelWriter.writeBoolean(parcel, 3, isVisible());
        SafeParcelWriter.writeFloat(parcel, 4, getZIndex());
        SafeParcelWriter.writeBoolean(parcel, 5, isFadeIn());
        SafeParcelWriter.writeFloat(parcel, 6, getTransparency());
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }

    public TileOverlayOptions(IBinder iBinder, boolean visible, float zIndex, boolean fadeIn, float transparency) {
        this.delegate = zzaw.zzc(iBinder);
        // When zzc yields null, tileProvider stays null as well. Otherwise a TileOverlayDelegate
        // is built over this options object.
        this.tileProvider = this.delegate == null ? null : new TileOverlayDelegate(this);
        this.visible = visible;
        this.zIndex = zIndex;
        this.fadeIn = fadeIn;
        this.transparency = transparency;
    }

    public static zzax delegateOf(TileOverlayOptions tileOverlayOptions) {
        // Static access to the adapter that writeToParcel sends.
        return tileOverlayOptions.delegate;
    }

    public TileOverlayOptions setFadeIn(boolean z) {
        this.fadeIn = z;
        return this;
    }

    public boolean isFadeIn() {
        return this.fadeIn;
    }

    public float getTransparency() {
        return this.transparency;
    }

    public float getZIndex() {
        return this.zIndex;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public TileOverlayOptions setVisible(boolean z) {
        this.visible = z;
        return this;
    }

    public TileOverlayOptions setZIndex(float f) {
        this.zIndex = f;
        return this;
    }

}
