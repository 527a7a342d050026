package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzyi;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import app.auth.AuthCredential;
import app.auth.AuthResponse;
import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;
import app.auth.ProviderRequest;
import app.auth.ProviderUserInfo;
import app.auth.UserAccount;
import app.auth.UserContext;
import app.auth.UserMetadata;

/**
 * Parcelable user account. Every field is final and set once in the constructor, so a changed user
 * means a new instance.
 */
public final class AuthUser extends UserAccount {

    public static final Parcelable.Creator<AuthUser> CREATOR = new AuthUserCreator();

    public final List<MultiFactorInfo> providers;

    public final ProviderData userInfo;

    public final String appName;

    public final AuthCredential credential;

    public final ExtraUserInfo extraInfo;

    public final List<PhoneInfo> enrollments;

    public AuthUser(List<MultiFactorInfo> providerInfoList,
                    ProviderData providerData,
                    String appName,
                    AuthCredential credential,
                    ExtraUserInfo extraInfo,
                    List<PhoneInfo> enrollmentList) {
        // The three lists, the ProviderData and a non-empty app name are required, and a bad value
        // throws here. The credential and extraInfo may be null.
        this.providers = Preconditions.checkNotNull(providerInfoList);
        this.userInfo = Preconditions.checkNotNull(providerData);
        this.appName = Preconditions.checkNotEmpty(appName);
        this.credential = credential;
        this.extraInfo = extraInfo;
        this.enrollments = Preconditions.checkNotNull(enrollmentList);
    }

    /**
     * zzc() is scanned twice and split by type, and entries of neither type are dropped here.
     * ProviderData.fromUserData below throws on those same entries, so such a response fails as a
     * whole.
     */
    public static AuthUser fromResponse(zzyi response,
                                        FirebaseAuth firebaseAuth,
                                        AuthResponse authResponse) {
        List<MultiFactorInfo> factors = new ArrayList<>();
        for (ProviderUserInfo info : response.zzc()) {
            if (info instanceof MultiFactorInfo) {
                factors.add((MultiFactorInfo) info);
            }
        }
        List<PhoneInfo> phones = new ArrayList<>();
        for (ProviderUserInfo info : response.zzc()) {
            if (info instanceof PhoneInfo) {
                phones.add((PhoneInfo) info);
            }
        }
        ProviderData userInfo = ProviderData.fromUserData(
                response.zzc(), response.zzb());
        AuthUser user = new AuthUser(
                factors,
                userInfo,
                firebaseAuth.i().getName(),
                response.zza(),
                (ExtraUserInfo) authResponse,
                phones);
        return user;
    }

    @Override
    public final FirebaseAuth getFirebaseAuth() {
        // Goes through the stored app name, so a user read back from a parcel reattaches to the
        // same named FirebaseApp. This throws if no app with that name is initialized.
        return FirebaseAuth.getInstance(FirebaseApp.getInstance(appName));
    }

    @Override
    public final List<ProviderUserInfo> getProviderData() {
        // A new list on each call, with multi-factor entries first and phone entries after.
        // Changing it does not change this user.
        List<ProviderUserInfo> result = new ArrayList<>();
        for (MultiFactorInfo info : providers) {
            result.add(info);
        }
        for (PhoneInfo info : enrollments) {
            result.add(info);
        }
        return result;
    }

    @Override
    public final UserMetadata getMetadata() {
        return userInfo;
    }

    @Override
    public final Task<UserContext> reauthenticate(ProviderRequest request) {
        return getFirebaseAuth()
                .X(request, userInfo, extraInfo)
                .continueWithTask(new AuthResultContinuation(this));
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 6 and their types must match AuthUserCreator, or parcels will not read
        // back.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, providers, false);
        // getMetadata() returns userInfo, so field 2 is the ProviderData.
        SafeParcelWriter.writeParcelable(dest, 2, getMetadata(), flags, false);
        SafeParcelWriter.writeString(dest, 3, appName, false);
        SafeParcelWriter.writeParcelable(dest, 4, credential, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, extraInfo, flags, false);
        SafeParcelWriter.writeTypedList(dest, 6, enrollments, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    // Static accessor for the credential held by a user.
    public static AuthCredential getCredential(AuthUser user) {
        return user.credential;
    }

}
