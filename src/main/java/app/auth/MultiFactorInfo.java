package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecoder;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.json.JSONObject;

/**
 * An enrolled phone second factor; its detail is the phone number.
 */
public class MultiFactorInfo extends EnrolledFactor {
    public static final Parcelable.Creator<MultiFactorInfo> CREATOR = new Parcelable.Creator<MultiFactorInfo>() {
        @Override
        public MultiFactorInfo createFromParcel(Parcel parcel) {
            return read(parcel, MultiFactorInfo::new);
        }

        @Override
        public MultiFactorInfo[] newArray(int size) {
            return new MultiFactorInfo[size];
        }
    };

    public MultiFactorInfo(String uid, String displayName, long timestamp, String phoneNumber) {
        super(uid, displayName, timestamp, phoneNumber);
    }

    public static MultiFactorInfo U(JSONObject json) {
        return read(json, StringDecoder.decode("ust"), MultiFactorInfo::new);
    }

    @Override
    public String detailKey() {
        return StringDecoder.decode("ust");
    }

    @Override
    public String getProviderId() {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~yst");
    }
}
