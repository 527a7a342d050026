/*
 * Holds the token and provider details of a sign-in request and writes them to a parcel as fields
 * 1 to 10. Values come either from Builder, whose build requires an access token, or from the
 * ten-argument constructor that sets every field. The Builder path leaves tenantId null and leaves
 * tokenType and expiresIn at their defaults until setTokenType and setExpiresIn are called.
 * tokenType, expiresIn and idToken are the only non-final fields.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecoder;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class AuthRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthRequest> CREATOR = new AuthRequestCreator();
    public final String accessToken;
    /**
     * No Builder path sets this, so it stays 0 until setExpiresIn is called.
     */
    public int expiresIn;

    public String idToken;
    public final boolean linked;
    public final String language;
    public final boolean newUser;

    public final String providerId;
    public final String refreshToken;
    public final String tenantId;

    public String tokenType;

    /**
     * The tag argument is ignored; this overload only forwards to AuthRequest(Builder) and is the
     * one build calls.
     */
    public AuthRequest(Builder builder, ConstructorTag constructorTag) {
        this(builder);
    }

    public final int getExpiresIn() {
        return this.expiresIn;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getTokenType() {
        return this.tokenType;
    }

    /**
     * The returned Builder has nothing set, so setAccessToken must be called before build or build
     * throws.
     */
    public static Builder newBuilder() {
        return new Builder(null);
    }

    /**
     * Copies every Builder field except tenantId, which is forced to null; tokenType and expiresIn
     * are left unset here.
     */
    public AuthRequest(Builder builder) {
        this.accessToken = Builder.getAccessToken(builder);
        this.refreshToken = Builder.getRefreshToken(builder);
        this.tenantId = null;
        this.providerId = Builder.getProviderId(builder);
        this.newUser = Builder.isNewUser(builder);
        this.language = Builder.getLanguage(builder);
        this.linked = Builder.isLinked(builder);
        this.idToken = Builder.getIdToken(builder);
    }

    /**
     * Skips build's access-token check, so the result has a null access token, null strings and
     * both flags false.
     */
    public static AuthRequest createEmpty() {
        return new AuthRequest(new Builder(null));
    }

    public boolean isLinked() {
        return this.linked;
    }

    public boolean isNewUser() {
        return this.newUser;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getProviderId() {
        return this.providerId;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public final void setExpiresIn(int i) {
        this.expiresIn = i;
    }

    public final void setTokenType(String str) {
        this.tokenType = str;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value goes under a fixed field id from 1 to 10 inside a header whose length
        // finishObjectHeader fills in; tenantId, tokenType, expiresIn and idToken are written from
        // the fields directly, the rest through getters.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, getAccessToken(), false);
        SafeParcelWriter.writeString(dest, 2, getRefreshToken(), false);
        SafeParcelWriter.writeString(dest, 3, this.tenantId, false);
        SafeParcelWriter.writeString(dest, 4, getProviderId(), false);
        SafeParcelWriter.writeBoolean(dest, 5, isNewUser());
        SafeParcelWriter.writeString(dest, 6, getLanguage(), false);
        SafeParcelWriter.writeBoolean(dest, 7, isLinked());
        SafeParcelWriter.writeString(dest, 8, this.tokenType, false);
        SafeParcelWriter.writeInt(dest, 9, this.expiresIn);
        SafeParcelWriter.writeString(dest, 10, this.idToken, false);
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

    /**
     * Parameters follow the parcel field ids 1 to 10 in order.
     */
    public AuthRequest(String str, String str2, String str3, String str4, boolean z, String str5, boolean z2, String str6, int i, String str7) {
        this.accessToken = str;
        this.refreshToken = str2;
        this.tenantId = str3;
        this.providerId = str4;
        this.newUser = z;
        this.language = str5;
        this.linked = z2;
        this.tokenType = str6;
        this.expiresIn = i;
        this.idToken = str7;
    }

    public static class Builder {
        public String accessToken;
        /**
         * Linked starts false explicitly; newUser also starts false as a boolean field default.
         */
        public boolean linked = false;
        public String providerId;
        public String refreshToken;
        public boolean newUser;
        public String language;
        public String idToken;


        public Builder() {
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        /**
         * The access token is the only required value; a missing one throws
         * IllegalArgumentException, while every other field may stay null.
         */
        public AuthRequest build() {
            if (this.accessToken == null) {
                throw new IllegalArgumentException(StringDecoder.decode("{xsy"));
            }
            return new AuthRequest(this, null);
        }

        /**
         * Sets the three provider fields together, so each call overwrites all three.
         */
        public Builder setProviderDetails(String providerId, boolean isNewUser, String language) {
            this.providerId = providerId;
            this.newUser = isNewUser;
            this.language = language;
            return this;
        }

        public Builder setLinked(boolean isLinked) {
            this.linked = isLinked;
            return this;
        }

        public Builder setIdToken(String idToken) {
            this.idToken = idToken;
            return this;
        }

        /**
         * These static accessors read the Builder's fields for the AuthRequest(Builder)
         * constructor.
         */
        public static String getLanguage(Builder builder) {
            return builder.language;
        }

        public static String getProviderId(Builder builder) {
            return builder.providerId;
        }

        public static String getIdToken(Builder builder) {
            return builder.idToken;
        }

        public static String getRefreshToken(Builder builder) {
            return builder.refreshToken;
        }

        public static String getAccessToken(Builder builder) {
            return builder.accessToken;
        }

        public static boolean isNewUser(Builder builder) {
            return builder.newUser;
        }

        public static boolean isLinked(Builder builder) {
            return builder.linked;
        }

        /**
         * The tag is ignored; newBuilder and createEmpty call this with null.
         */
        public Builder(BuilderTag builderTag) {
            this();
        }
    }
}
