/*
 * Parcelable stroke-pattern entry holding a type code and, for bitmap entries, an image handle and
 * a size. The constructors check that bitmap entries have both. toConcreteItem maps a generic item
 * to its typed subclass. writeToParcel sends the image as a binder, and the IBinder constructor
 * turns a binder back into a BitmapDescriptor.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.client2.ObjectHelper;
import app.client2.Preconditions;
import app.lifecycle.DynamicBinder;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import mitt.JamBank.LogStub;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class PatternItem extends AbstractSafeParcelable {
    /**
     * Log tag used when toConcreteItem meets an unknown type.
     */
    public static final String TAG = PatternItem.class.getSimpleName();
    public static final Parcelable.Creator<PatternItem> CREATOR = new PatternItemCreator();
    public final BitmapDescriptor bitmapDescriptor;
    /**
     * Null for plain types; for type 3 it must be greater than zero.
     */
    public final Float bitmapSize;

    /**
     * Pattern type: 0 dot, 1 dash, 2 gap, 3 bitmap.
     */
    public final int type;

    /**
     * For plain types, with no bitmap and no size.
     */
    public PatternItem(int i) {
        this(i, (BitmapDescriptor) null, (Float) null);
    }

    /**
     * Shortcut for a bitmap entry of type 3. The size is boxed so the main constructor can
     * validate it.
     */
    public PatternItem(BitmapDescriptor bitmapDescriptor, float f) {
        this(3, bitmapDescriptor, Float.valueOf(f));
    }

    public PatternItem(int type, BitmapDescriptor bitmapDescriptor, Float value) {
        boolean z = true;
        // Only type 3 is checked: it needs a descriptor and a size above zero, so a size of 0.0f
        // or null fails. Other types pass with whatever bitmap and size they are given.
        boolean z2 = value != null && value.floatValue() > 0.0f;
        if (type == 3) {
            z = bitmapDescriptor != null && z2;
        }
        // The type, descriptor and size are formatted into the failure message.
        Object[] objArr = new Object[3];
        objArr[0] = type;
        objArr[1] = bitmapDescriptor;
        objArr[2] = value;
        Preconditions.checkArgument(z, String.format(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tyzu"), objArr));
        this.type = type;
        this.bitmapDescriptor = bitmapDescriptor;
        this.bitmapSize = value;
    }

    public PatternItem(int type, IBinder iBinder, Float value) {
        // A null binder gives a null descriptor, which type 3 then rejects.
        this(type, iBinder == null ? null : new BitmapDescriptor(DynamicBinder.Stub.asInterface(iBinder)), value);
    }

    public final PatternItem toConcreteItem() {
        // Types 0 to 2 yield a new typed subclass. Type 3 re-checks its descriptor and size before
        // building a BitmapPatternItem. Any other type is logged and the item is returned
        // unchanged.
        switch (this.type) {
            case 0:
                return new DotPatternItem();
            case 1:
                return new DashPatternItem();
            case 2:
                return new GapPatternItem();
            case 3:
                Preconditions.checkState(this.bitmapDescriptor != null, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("ty{}"));
                boolean z = this.bitmapSize != null;
                Preconditions.checkState(z, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("ty{~"));
                return new BitmapPatternItem(this.bitmapDescriptor, this.bitmapSize.floatValue());
            default:
                LogStub.log(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("ty{|") + this.type);
                return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatternItem)) {
            return false;
        }
        PatternItem patternItem = (PatternItem) obj;
        // Items match on type plus null-aware equality of descriptor and size.
        if (this.type != patternItem.type || !ObjectHelper.equal(this.bitmapDescriptor, patternItem.bitmapDescriptor) || !ObjectHelper.equal(this.bitmapSize, patternItem.bitmapSize)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the two consistent.
        return ObjectHelper.hash(this.type, this.bitmapDescriptor, this.bitmapSize);
    }

    @Override
    public String toString() {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("ty{\u007f") + this.type + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}rq");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int i2 = this.type;
        // Field ids 2, 3 and 4 carry the type, the image binder and the size. Because writeNull is
        // false, a null descriptor or size is left out of the parcel.
        int a = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, i2);
        SafeParcelWriter.writeIBinder(parcel, 3, this.bitmapDescriptor == null ? null : this.bitmapDescriptor.getDelegate().asBinder(), false);
        SafeParcelWriter.writeFloatObject(parcel, 4, this.bitmapSize, false);
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }
}
