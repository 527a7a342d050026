package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An enrolled phone second factor: its uid, display name, enrolment time in milliseconds and phone
 * number. Its factor id is the one AuthUserStorage reads back to pick this type;
 * getEmail gives the display name.
 */
public class MultiFactorInfo extends ProviderUserInfo {
    public static final Parcelable.Creator<MultiFactorInfo> CREATOR = new Parcelable.Creator<MultiFactorInfo>() {
        @Override
        public MultiFactorInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null, displayName = null, phoneNumber = null;
            long timestamp = 0L;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: uid = SafeParcelReader.createString(parcel, header); break;
                    case 2: displayName = SafeParcelReader.createString(parcel, header); break;
                    case 3: timestamp = SafeParcelReader.readLong(parcel, header); break;
                    case 4: phoneNumber = SafeParcelReader.createString(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new MultiFactorInfo(uid, displayName, timestamp, phoneNumber);
        }

        @Override
        public MultiFactorInfo[] newArray(int size) {
            return new MultiFactorInfo[size];
        }
    };

    public final String uid;
    public final String displayName;
    public final long timestamp;
    public final String phoneNumber;

    public MultiFactorInfo(String uid, String displayName, long timestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.timestamp = timestamp;
        this.phoneNumber = phoneNumber;
    }

    /** Reads what toJson writes; a missing uid or phone number fails. */
    public static MultiFactorInfo U(JSONObject json) {
        try {
            return new MultiFactorInfo(json.getString("uid"), json.optString("displayName", null),
                    json.optLong("enrollmentTimestamp"), json.getString("phoneNumber"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String getEmail() {
        return displayName;
    }

    @Override
    public String getProviderId() {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yst");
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
            json.put("uid", uid);
            json.putOpt("displayName", displayName);
            json.put("enrollmentTimestamp", timestamp);
            json.put("phoneNumber", phoneNumber);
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
        SafeParcelWriter.writeString(dest, 4, phoneNumber, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
