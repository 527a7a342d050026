/*
 * A seconds-and-nanoseconds pair implementing TimeInfo. It can travel as JSON under two fixed
 * keys, or as a SafeParcel with seconds in field 1 and nanos in field 2, which LongPairCreator
 * reads back.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import app.auth.TimeInfo;

import com.telnenor.security.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Timestamp implements TimeInfo {
    public static final Parcelable.Creator<Timestamp> CREATOR = new LongPairCreator();
    public long nanos;
    public long seconds;

    @Override
    public final int describeContents() {
        return 0;
    }

    public Timestamp(long j, long j2) {
        this.seconds = j;
        this.nanos = j2;
    }

    public static Timestamp fromJson(JSONObject jSONObject) {
        // A null object, a missing key or a value that cannot be read as a long gives null instead
        // of throwing.
        if (jSONObject == null) {
            return null;
        }
        try {
            return new Timestamp(jSONObject.getLong(StringDecoder.decode("u|sx")), jSONObject.getLong(StringDecoder.decode("u|sy")));
        } catch (JSONException e) {
            return null;
        }
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode("u|sx"), this.seconds);
            jSONObject.put(StringDecoder.decode("u|sy"), this.nanos);
        } catch (JSONException e) {
        }
        // A failed put is ignored, so the caller gets whatever keys were written before it.
        return jSONObject;
    }

    @Override
    public final long getSeconds() {
        return this.seconds;
    }

    @Override
    public final long getNanos() {
        return this.nanos;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The field ids written here must match the cases in LongPairCreator, or the values are
        // skipped and read back as 0.
        SafeParcelWriter.writeLong(parcel, 1, getSeconds());
        SafeParcelWriter.writeLong(parcel, 2, getNanos());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
