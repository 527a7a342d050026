package app.auth2;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.AuthCredential;
import app.auth.IdTokenInfo;
import app.auth.UserContext;

/**
 * A sign-in result: the signed-in user, the token info and the credential it was made with.
 */
public final class AuthResultImpl extends AbstractSafeParcelable implements UserContext {
    public final ExtraUserInfo user;
    public final IdTokenInfoImpl tokenInfo;
    public final AuthCredential credential;

    public AuthResultImpl(ExtraUserInfo user, IdTokenInfoImpl tokenInfo, AuthCredential credential) {
        this.user = user;
        this.tokenInfo = tokenInfo;
        this.credential = credential;
    }

    @Override
    public IdTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    @Override
    public AuthCredential getCredential() {
        return credential;
    }

    @Override
    public ExtraUserInfo getUser() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, user, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, tokenInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, credential, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
