package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An enrolled one-time-password second factor: its uid, display name, enrolment time in
 * milliseconds and secret info. Its factor id is the one AuthUserStorage reads back to pick this type;
 * getEmail gives the display name.
 */
public class PhoneInfo extends ProviderUserInfo {
    public static final Parcelable.Creator<PhoneInfo> CREATOR = new Parcelable.Creator<PhoneInfo>() {
        @Override
        public PhoneInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String uid = null, displayName = null, secretInfo = null;
            long timestamp = 0L;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: uid = SafeParcelReader.createString(parcel, header); break;
                    case 2: displayName = SafeParcelReader.createString(parcel, header); break;
                    case 3: timestamp = SafeParcelReader.readLong(parcel, header); break;
                    case 4: secretInfo = SafeParcelReader.createString(parcel, header); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new PhoneInfo(uid, displayName, timestamp, secretInfo);
        }

        @Override
        public PhoneInfo[] newArray(int size) {
            return new PhoneInfo[size];
        }
    };

    public final String uid;
    public final String displayName;
    public final long timestamp;
    public final String secretInfo;

    public PhoneInfo(String uid, String displayName, long timestamp, String secretInfo) {
        this.uid = uid;
        this.displayName = displayName;
        this.timestamp = timestamp;
        this.secretInfo = secretInfo;
    }

    /** Reads what toJson writes; a missing uid or secret info fails. */
    public static PhoneInfo fromJson(JSONObject json) {
        try {
            return new PhoneInfo(json.getString("uid"), json.optString("displayName", null),
                    json.optLong("enrollmentTimestamp"), json.getString("secretInfo"));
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
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{xu}");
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
            json.put("secretInfo", secretInfo);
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
        SafeParcelWriter.writeString(dest, 4, secretInfo, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
