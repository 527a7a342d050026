/*
 * Parcelable value holding the four corner points of a visible map area and its LatLngBounds. It
 * gives value equality, hashing and a labelled toString over all five fields.
 */
package app.maps;

import android.os.Parcel;
import android.os.Parcelable;

import app.client2.ObjectHelper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class VisibleRegion extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VisibleRegion> CREATOR = new VisibleRegionCreator();
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    /**
     * The fields are stored without null checks. equals calls equals on each of them, so it
     * expects all five to be non-null.
     */
    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibleRegion)) {
            return false;
        }
        VisibleRegion visibleRegion = (VisibleRegion) obj;
        // Corners are compared in near-left, near-right, far-left, far-right order and the bounds
        // last; the first mismatch returns false.
        if (this.nearLeft.equals(visibleRegion.nearLeft) && this.nearRight.equals(visibleRegion.nearRight) && this.farLeft.equals(visibleRegion.farLeft) && this.farRight.equals(visibleRegion.farRight)) {
            if (this.latLngBounds.equals(visibleRegion.latLngBounds)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal regions hash alike.
        return ObjectHelper.hash(this.nearLeft, this.nearRight, this.farLeft, this.farRight, this.latLngBounds);
    }

    @Override
    public String toString() {
        // Each field is added under its own label, in the same order as the parcel fields.
        return ObjectHelper.toStringHelper(this).add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyzx"), this.nearLeft).add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyzy"), this.nearRight).add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyzz"), this.farLeft).add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyz{"), this.farRight).add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyzt"), this.latLngBounds).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int a = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 2 to 6 follow constructor order, and the flags i are passed on to each nested
        // parcelable. With writeNull false, a null point or null bounds is left out.
        SafeParcelWriter.writeParcelable(parcel, 2, this.nearLeft, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.nearRight, i, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.farLeft, i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.farRight, i, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.latLngBounds, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }
}
