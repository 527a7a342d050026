package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzafm;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.ArrayList;
import java.util.List;

import app.auth.AuthCredential;
import app.auth.AuthResponse;
import app.auth.AuthSession;
import app.auth.ProviderUserInfo;
import app.auth.TimeInfo;
import app.auth.TokenResult;
import app.auth.UserContext;
import app.client2.Preconditions;

/**
 * A signed-in user of one app: the provider profiles (the one of the selected provider, the same
 * one AuthUserStorage keeps, gives the uid), the server's token response, whether the user is
 * verified, the language, the last sign-in time and the enrolled second factors. Token and
 * credential requests go to the app's FirebaseAuth.
 */
public class ExtraUserInfo extends AuthResponse implements SafeParcelable {
    public static final Parcelable.Creator<ExtraUserInfo> CREATOR = new Parcelable.Creator<ExtraUserInfo>() {
        @Override
        public ExtraUserInfo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String appName = null, credentialJson = null, languageCode = null;
            List<UserInfo> providers = null;
            boolean verified = true;
            Timestamp timestamp = null;
            MultiFactorInfoList factors = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: appName = SafeParcelReader.createString(parcel, header); break;
                    case 2: providers = SafeParcelReader.createTypedList(parcel, header, UserInfo.CREATOR); break;
                    case 3: credentialJson = SafeParcelReader.createString(parcel, header); break;
                    case 4: verified = SafeParcelReader.readBoolean(parcel, header); break;
                    case 5: languageCode = SafeParcelReader.createString(parcel, header); break;
                    case 6: timestamp = SafeParcelReader.createParcelable(parcel, header, Timestamp.CREATOR); break;
                    case 7: factors = SafeParcelReader.createParcelable(parcel, header, MultiFactorInfoList.CREATOR); break;
                    default: SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            ExtraUserInfo user = new ExtraUserInfo(appName, providers);
            if (credentialJson != null) {
                user.setCredential(zzafm.zzb(credentialJson));
            }
            user.verified = verified;
            user.languageCode = languageCode;
            user.timestamp = timestamp;
            if (factors != null) {
                user.setMultiFactorInfos(factors.getAllFactors());
            }
            return user;
        }

        @Override
        public ExtraUserInfo[] newArray(int size) {
            return new ExtraUserInfo[size];
        }
    };

    public final String appName;
    public final List<UserInfo> providers;
    public zzafm credential;
    public boolean verified = true;
    public String languageCode;
    public Timestamp timestamp;
    public List<ProviderUserInfo> multiFactorInfos = new ArrayList<>();

    public ExtraUserInfo(FirebaseApp app, List<UserInfo> providers) {
        this(app.getName(), providers);
    }

    private ExtraUserInfo(String appName, List<UserInfo> providers) {
        this.appName = Preconditions.checkNotEmpty(appName);
        this.providers = Preconditions.checkNotNull(providers);
    }

    @Override
    public String getUid() {
        String selected = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~ypt");
        for (UserInfo info : providers) {
            if (selected.equals(info.getProviderId())) {
                return info.getUid();
            }
        }
        return providers.isEmpty() ? null : providers.get(0).getUid();
    }

    @Override
    public FirebaseApp getApp() {
        return getFirebaseApp();
    }

    public FirebaseApp getFirebaseApp() {
        return FirebaseApp.getInstance(appName);
    }

    public List<UserInfo> getProviders() {
        return providers;
    }

    public String getCredentialJson() {
        return credential == null ? null : credential.zzf();
    }

    public void setCredential(zzafm credential) {
        this.credential = Preconditions.checkNotNull(credential);
    }

    public boolean isVerified() {
        return verified;
    }

    public void markNotVerified() {
        this.verified = false;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public TimeInfo getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public AuthSession getMultiFactor() {
        return new AuthSessionWrapper(this);
    }

    public List<ProviderUserInfo> getProviderUserInfoList() {
        return multiFactorInfos;
    }

    /** Entries that are null (an unknown kind in stored JSON) are left out. */
    public void setMultiFactorInfos(List<? extends ProviderUserInfo> infos) {
        List<ProviderUserInfo> kept = new ArrayList<>();
        for (ProviderUserInfo info : infos) {
            if (info != null) {
                kept.add(info);
            }
        }
        this.multiFactorInfos = kept;
    }

    public Task<TokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance(getFirebaseApp()).h(forceRefresh);
    }

    @Override
    public Task<UserContext> signIn(AuthCredential credential) {
        return FirebaseAuth.getInstance(getFirebaseApp()).R(this, credential);
    }

    @Override
    public Task<UserContext> linkCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance(getFirebaseApp()).u0(this, credential);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, appName, false);
        SafeParcelWriter.writeTypedList(dest, 2, providers, false);
        SafeParcelWriter.writeString(dest, 3, getCredentialJson(), false);
        SafeParcelWriter.writeBoolean(dest, 4, verified);
        SafeParcelWriter.writeString(dest, 5, languageCode, false);
        SafeParcelWriter.writeParcelable(dest, 6, timestamp, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, MultiFactorInfoList.fromFactorList(multiFactorInfos), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
