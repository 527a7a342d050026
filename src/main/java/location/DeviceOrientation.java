/*
 * Immutable parcelable orientation sample holding a four-float values array, heading, pitch, roll,
 * tilt and a timestamp. A flags byte uses bit 0x20 to mark roll as present and bit 0x40 to mark
 * tilt. The constructor passes the array and range conditions to zzer before storing anything.
 * equals honours the presence bits, toString prints tilt only when present, and writeToParcel
 * writes every field under fixed SafeParcel ids.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzer;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Arrays;

import org.checkerframework.dataflow.qual.Pure;
import app.client2.ObjectHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DeviceOrientation extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<DeviceOrientation> CREATOR = new DeviceOrientationCreator();
    /**
     * Holds the caller's array itself, checked to be four non-NaN floats; getValues hands out a
     * copy instead.
     */
    public final float[] values;
    /**
     * Bit 0x20 is read by hasRoll and bit 0x40 by hasTilt; they come only from the caller's flags
     * argument.
     */
    public final byte flags;
    public final float heading;
    public final float pitch;
    public final long timestamp;
    public final float tilt;
    public final float roll;

    /**
     * Accepted ranges are heading in [0, 360), pitch and tilt in [0, 180], and timestamp of at
     * least 0; roll gets no range condition. All conditions run before any field is assigned.
     */
    public DeviceOrientation(float[] values, float heading, float pitch, long timestamp, byte flags, float roll, float tilt)
    {
        checkValues(values);
        zzer.zza(heading >= 0.0F && heading < 360.0F);
        zzer.zza(pitch >= 0.0F && pitch <= 180.0F);
        zzer.zza(tilt >= 0.0F && tilt <= 180.0F);
        zzer.zza(timestamp >= 0L);
        this.values = values;
        this.heading = heading;
        this.pitch = pitch;
        this.timestamp = timestamp;
        // bits 0x04, 0x08 and 0x10 are always set
        this.flags = (byte)((byte)((byte)(flags | 16) | 4) | 8);
        this.roll = roll;
        this.tilt = tilt;
    }

    /**
     * Two conditions go to zzer.zzb with their own message strings. The second reads all four
     * elements, so it relies on the length-4 condition before it.
     */
    public static void checkValues(float[] values)
    {
        zzer.zzb(values != null && values.length == 4, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        zzer.zzb((!Float.isNaN(values[0]) && !Float.isNaN(values[1]) && !Float.isNaN(values[2]) && !Float.isNaN(values[3])), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }

    @Pure
    public float[] getValues()
    {
        // A clone, so changes by the caller never reach this object's array.
        return (float[])this.values.clone();
    }

    @Override
    @Pure
    public boolean equals(Object other)
    {
        if(this == other) return true;
        if(!(other instanceof DeviceOrientation)) return false;
        DeviceOrientation another = (DeviceOrientation)other;
        // Roll and tilt are compared only when both sides mark them present. Example: two samples
        // without the 0x20 bit but with roll 1.0 and 2.0 still count as equal. Float.compare
        // treats NaN as equal to NaN and 0.0 as different from -0.0.
        boolean sameRoll = this.hasRoll() == another.hasRoll() && (!this.hasRoll() || Float.compare(this.roll, another.roll) == 0);
        boolean sameTitle = this.hasTilt() == another.hasTilt() && (!this.hasTilt() || Float.compare(this.getTilt(), another.getTilt()) == 0);
        return sameRoll && sameTitle && Float.compare(this.heading, another.heading) == 0 && Float.compare(this.pitch, another.pitch) == 0 && this.timestamp == another.timestamp && Arrays.equals(this.values, another.values);
    }

    @Override
    @Pure
    public int hashCode()
    {
        // Roll, tilt and flags are left out of the hash; equal objects always share these four
        // values, so it stays consistent with equals.
        return ObjectHelper.hash(this.heading, this.pitch, this.timestamp, Arrays.hashCode(this.values));
    }

    @Override
    @Pure
    public String toString()
    {
        StringBuilder sb = new StringBuilder(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(Arrays.toString(this.values));
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(String.valueOf(this.heading));
        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(String.valueOf(this.pitch));
        // Tilt appears only when bit 0x40 is set; roll is never printed.
        if(this.hasTilt())
        {
            sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
            sb.append(String.valueOf(this.getTilt()));
        }

        sb.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
        sb.append(this.timestamp);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int mode)
    {
        // Ids 1 and 4 to 9 are used, and 2 and 3 are not. Roll and tilt are written whatever the
        // presence bits say, since the flags byte at id 7 carries presence. The values go through
        // getValues, so a copy is written.
        int returnValue = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeFloatArray(parcel, 1, this.getValues(), false);
        SafeParcelWriter.writeFloat(parcel, 4, this.getHeading());
        SafeParcelWriter.writeFloat(parcel, 5, this.getPitch());
        SafeParcelWriter.writeLong(parcel, 6, this.getTimestamp());
        SafeParcelWriter.writeByte(parcel, 7, this.flags);
        SafeParcelWriter.writeFloat(parcel, 8, this.roll);
        SafeParcelWriter.writeFloat(parcel, 9, this.getTilt());
        SafeParcelWriter.finishObjectHeader(parcel, returnValue);
    }

    @Pure
    public float getTilt()
    {
        return this.tilt;
    }

    @Pure
    public long getTimestamp()
    {
        return this.timestamp;
    }

    @Pure
    public float getHeading()
    {
        return this.heading;
    }

    @Pure
    public float getPitch()
    {
        return this.pitch;
    }

    @Pure
    public boolean hasTilt()
    {
        // Example: a flags byte of 0x5C gives true here, and 0x1C gives false.
        return (this.flags & 0x40) != 0;
    }

    @Pure
    public final boolean hasRoll()
    {
        return (this.flags & 0x20) != 0;
    }
}
