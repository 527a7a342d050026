package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecoder;

import java.util.Map;

import app.auth.IdTokenInfo;
import app.client2.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Access token plus id token, with claims parsed from the id token once at construction.
 */
public final class IdTokenInfoImpl implements IdTokenInfo {
    public static final Parcelable.Creator<IdTokenInfoImpl> CREATOR = new IdTokenInfoCreator();
    public final String accessToken;
    public final String idToken;
    public boolean isNewUser;
    public Map<String, Object> claims;

    public IdTokenInfoImpl(String accessToken, String idToken, boolean isNewUser) {
        this.accessToken = Preconditions.checkNotEmpty(accessToken);
        this.idToken = Preconditions.checkNotEmpty(idToken);
        this.claims = JwtUtils.parseJsonMap(idToken);
        this.isNewUser = isNewUser;
    }

    @Override // app.auth.IdTokenInfo
    public final Map<String, Object> getClaims() {
        return this.claims;
    }

    @Override // app.auth.IdTokenInfo
    public final boolean isNewUser() {
        return this.isNewUser;
    }

    @Override // app.auth.IdTokenInfo
    public final String getAccessToken() {
        return this.accessToken;
    }

    /**
     * A claim is returned only for two specific accessToken values. Any other value, including
     * null from the one-argument constructor, gives null.
     */
    @Override // app.auth.IdTokenInfo
    public final String getRefreshToken() {
        if (StringDecoder.decode("~ys{").equals(this.accessToken)) {
            return (String) this.claims.get(StringDecoder.decode("u|s~"));
        }
        if (StringDecoder.decode("~yp\u007f").equals(this.accessToken)) {
            return (String) this.claims.get(StringDecoder.decode("u|s\u007f"));
        }
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * All token fields are null here, so getClaims returns null and getRefreshToken returns null.
     */
    public IdTokenInfoImpl(boolean isNewUser) {
        this.isNewUser = isNewUser;
        this.idToken = null;
        this.accessToken = null;
        this.claims = null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1 to 3 here are what IdTokenInfoCreator reads back.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getAccessToken(), false);
        SafeParcelWriter.writeString(parcel, 2, this.idToken, false);
        SafeParcelWriter.writeBoolean(parcel, 3, isNewUser());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
