package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.json.JSONObject;

/**
 * An enrolled one-time-password second factor; its detail is the secret info.
 */
public class PhoneInfo extends EnrolledFactor {
    public static final Parcelable.Creator<PhoneInfo> CREATOR = new Parcelable.Creator<PhoneInfo>() {
        @Override
        public PhoneInfo createFromParcel(Parcel parcel) {
            return read(parcel, PhoneInfo::new);
        }

        @Override
        public PhoneInfo[] newArray(int size) {
            return new PhoneInfo[size];
        }
    };

    public PhoneInfo(String uid, String displayName, long timestamp, String secretInfo) {
        super(uid, displayName, timestamp, secretInfo);
    }

    public static PhoneInfo fromJson(JSONObject json) {
        return read(json, "secretInfo", PhoneInfo::new);
    }

    @Override
    public String detailKey() {
        return "secretInfo";
    }

    @Override
    public String getProviderId() {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("{xu}");
    }
}
