package app.auth2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzafb;
import com.google.android.gms.internal.firebase_auth_api.zzafr;
import com.google.android.gms.internal.firebase_auth_api.zzxv;
import com.telnenor.security.StringDecoder;

import app.auth.UserData;
import app.client2.Preconditions;
import mitt.JamBank.LogStub;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Provider-level user profile that can be parcelled and stored as JSON. photoUrl is the stored
 * form; photoUri is its parsed Uri.
 */
public final class UserInfo extends AbstractSafeParcelable implements UserData {
    public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();
    public String displayName;
    public String email;
    public String photoUrl;
    public Uri photoUri;
    public String phoneNumber;
    public String providerId;
    public String uid;
    public boolean isNewUser = false;
    public String rawUserInfo;

    /**
     * providerId must be non-empty, while uid may be null. isNewUser stays false.
     */
    public UserInfo(zzafr record) {
        Preconditions.checkNotNull(record);
        this.uid = record.zzd();
        this.providerId = Preconditions.checkNotEmpty(record.zzf());
        this.email = record.zzb();
        Uri photo = record.zza();
        if (photo != null) {
            this.photoUrl = photo.toString();
            this.photoUri = photo;
        }
        this.displayName = record.zzc();
        this.phoneNumber = record.zze();
        this.rawUserInfo = record.zzg();
    }

    /**
     * optString yields "" and optBoolean false for missing keys, so fields saved as null come back
     * as empty strings. Malformed JSON throws zzxv.
     */
    public static UserInfo fromJson(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            return new UserInfo(json.optString(StringDecoder.decode("u~t|")), json.optString(StringDecoder.decode("~ypz")), json.optString(StringDecoder.decode("u}u")), json.optString(StringDecoder.decode("ust")), json.optString(StringDecoder.decode("~ypu")), json.optString(StringDecoder.decode("~yq}")), json.optBoolean(StringDecoder.decode("~yq|")), json.optString(StringDecoder.decode("u~t}")));
        } catch (JSONException e) {
            LogStub.log(StringDecoder.decode("u~t~"), StringDecoder.decode("u~t\u007f"));
            throw new zzxv(e);
        }
    }

    @Override // app.auth.UserData
    public final String getDisplayName() {
        return this.displayName;
    }

    /**
     * putOpt omits null values, so those keys are absent from the output.
     */
    public final String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(StringDecoder.decode("u~t|"), this.uid);
            json.putOpt(StringDecoder.decode("~ypz"), this.providerId);
            json.putOpt(StringDecoder.decode("~ypu"), this.email);
            json.putOpt(StringDecoder.decode("~yq}"), this.photoUrl);
            json.putOpt(StringDecoder.decode("u}u"), this.displayName);
            json.putOpt(StringDecoder.decode("ust"), this.phoneNumber);
            json.putOpt(StringDecoder.decode("~yq|"), Boolean.valueOf(this.isNewUser));
            json.putOpt(StringDecoder.decode("u~t}"), this.rawUserInfo);
            return json.toString();
        } catch (JSONException e) {
            LogStub.log(StringDecoder.decode("u~t~"), StringDecoder.decode("{xwy"));
            throw new zzxv(e);
        }
    }

    @Override // app.auth.UserData
    public final String getProviderId() {
        return this.providerId;
    }

    /**
     * Parses photoUrl on first use and caches the result; a null or empty URL leaves photoUri
     * null.
     */
    @Override // app.auth.UserData
    public final Uri getPhotoUri() {
        if (!TextUtils.isEmpty(this.photoUrl) && this.photoUri == null) {
            this.photoUri = Uri.parse(this.photoUrl);
        }
        return this.photoUri;
    }

    @Override // app.auth.UserData
    public final String getUid() {
        return this.uid;
    }

    @Override // app.auth.UserData
    public final boolean isNewUser() {
        return this.isNewUser;
    }

    @Override // app.auth.UserData
    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Writes field ids 1 to 8; UserInfoCreator reads them back by id.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getUid(), false);
        SafeParcelWriter.writeString(parcel, 2, getProviderId(), false);
        SafeParcelWriter.writeString(parcel, 3, getEmail(), false);
        SafeParcelWriter.writeString(parcel, 4, this.photoUrl, false);
        SafeParcelWriter.writeString(parcel, 5, getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 6, getPhoneNumber(), false);
        SafeParcelWriter.writeBoolean(parcel, 7, isNewUser());
        SafeParcelWriter.writeString(parcel, 8, this.rawUserInfo, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override // app.auth.UserData
    public final String getEmail() {
        return this.email;
    }

    public final String getRawUserInfo() {
        return this.rawUserInfo;
    }

    /**
     * uid and providerId must be non-empty. rawUserInfo is always null here, and isNewUser comes
     * from the account.
     */
    public UserInfo(zzafb account, String providerId) {
        Preconditions.checkNotNull(account);
        Preconditions.checkNotEmpty(providerId);
        this.uid = Preconditions.checkNotEmpty(account.zzi());
        this.providerId = providerId;
        this.displayName = account.zzh();
        this.email = account.zzg();
        Uri photo = account.zzc();
        if (photo != null) {
            this.photoUrl = photo.toString();
            this.photoUri = photo;
        }
        this.isNewUser = account.zzm();
        this.rawUserInfo = null;
        this.phoneNumber = account.zzj();
    }

    public UserInfo(String uid, String providerId, String displayName, String phoneNumber, String email, String photoUrl, boolean isNewUser, String rawUserInfo) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.photoUrl = photoUrl;
        // photoUri is parsed only for a non-empty URL; otherwise it stays null.
        if (!TextUtils.isEmpty(photoUrl)) {
            this.photoUri = Uri.parse(this.photoUrl);
        }
        this.isNewUser = isNewUser;
        this.rawUserInfo = rawUserInfo;
    }
}
