package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.StringDecoder;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An enrolled second factor: its uid, display name, enrolment time in milliseconds and the detail
 * of its kind. Its factor id is the one AuthUserStorage reads back to pick the kind; getEmail gives
 * the display name. Parcel ids 1 to 4 hold the four values.
 */
public abstract class EnrolledFactor extends ProviderUserInfo {
    /** Makes one kind of factor from its four values. */
    public interface Maker<T> {
        T make(String uid, String displayName, long timestamp, String detail);
    }

    public final String uid;
    public final String displayName;
    public final long timestamp;
    public final String detail;

    public EnrolledFactor(String uid, String displayName, long timestamp, String detail) {
        this.uid = uid;
        this.displayName = displayName;
        this.timestamp = timestamp;
        this.detail = detail;
    }

    /** The JSON key of the detail. */
    public abstract String detailKey();

    public static <T> T read(Parcel parcel, Maker<T> maker) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String uid = null, displayName = null, detail = null;
        long timestamp = 0L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: uid = SafeParcelReader.createString(parcel, header); break;
                case 2: displayName = SafeParcelReader.createString(parcel, header); break;
                case 3: timestamp = SafeParcelReader.readLong(parcel, header); break;
                case 4: detail = SafeParcelReader.createString(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return maker.make(uid, displayName, timestamp, detail);
    }

    /** Reads what toJson writes; a missing uid or detail fails. */
    public static <T> T read(JSONObject json, String detailKey, Maker<T> maker) {
        try {
            return maker.make(json.getString(StringDecoder.decode("u~t|")), json.optString(StringDecoder.decode("u}u"), null),
                    json.optLong("enrollmentTimestamp"), json.getString(detailKey));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String getEmail() {
        return displayName;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{xw\u007f"), getProviderId());
            json.put(StringDecoder.decode("u~t|"), uid);
            json.putOpt(StringDecoder.decode("u}u"), displayName);
            json.put("enrollmentTimestamp", timestamp);
            json.put(detailKey(), detail);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, uid, false);
        SafeParcelWriter.writeString(dest, 2, displayName, false);
        SafeParcelWriter.writeLong(dest, 3, timestamp);
        SafeParcelWriter.writeString(dest, 4, detail, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
