package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;
import app.auth.ProviderUserInfo;
import app.auth.UserMetadata;

/**
 * Mutable parcelable metadata. Which fields are null depends on the factory used.
 */
public final class ProviderData
        extends UserMetadata {

    public static final Parcelable.Creator<ProviderData> CREATOR = new ParcelableRecaptchaParamsCreator();

    public String providerId;

    public String uid;

    public List<MultiFactorInfo> providers;

    public List<PhoneInfo> secondaryProviders;

    public ExtraUserInfo extras;

    public ProviderData() {
    }

    public ProviderData(String enrollmentProviderId,
                        String mfaEnrollmentId,
                        List<MultiFactorInfo> primaryProviderInfoList,
                        List<PhoneInfo> secondaryProviderInfoList,
                        ExtraUserInfo extraUserInfo) {
        this.providerId = enrollmentProviderId;
        this.uid = mfaEnrollmentId;
        this.providers = primaryProviderInfoList;
        this.secondaryProviders = secondaryProviderInfoList;
        this.extras = extraUserInfo;
    }

    /**
     * Sets only providerId and extras, so uid and both lists stay null.
     */
    public static ProviderData withProviderId(String providerId,
                                              ExtraUserInfo extraUserInfo) {
        Preconditions.checkNotEmpty(providerId);
        ProviderData providerData = new ProviderData();
        providerData.providerId = providerId;
        providerData.extras = extraUserInfo;
        return providerData;
    }

    /**
     * Every entry must be one of the two types. Any other entry throws IllegalArgumentException
     * naming its provider id, so one bad entry fails the whole call. An empty list gives two empty
     * lists.
     */
    public static ProviderData fromUserData(List<ProviderUserInfo> providerInfoList,
                                            String uid) {
        Preconditions.checkNotNull(providerInfoList);
        Preconditions.checkNotEmpty(uid);
        ProviderData enrollmentData = new ProviderData();
        enrollmentData.providers = new ArrayList<>();
        enrollmentData.secondaryProviders = new ArrayList<>();
        for (ProviderUserInfo info : providerInfoList) {
            if (info instanceof MultiFactorInfo) {
                enrollmentData.providers.add((MultiFactorInfo) info);
            } else if (info instanceof PhoneInfo) {
                enrollmentData.secondaryProviders.add((PhoneInfo) info);
            } else {
                throw new IllegalArgumentException(StringDecoder.decode("u|v{") + info.getProviderId());
            }
        }
        enrollmentData.uid = uid;
        return enrollmentData;
    }

    public final ExtraUserInfo getExtraInfo() {
        return this.extras;
    }

    public final String getProviderId() {
        return this.providerId;
    }

    /**
     * True for objects made by withProviderId and false for those from fromUserData, which never
     * sets providerId.
     */
    public final boolean hasProviderId() {
        return this.providerId != null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(dest);
        // Field ids 1 to 5 must match the reader given by CREATOR.
        SafeParcelWriter.writeString(dest, 1, this.providerId, false);
        SafeParcelWriter.writeString(dest, 2, getUid(), false);
        SafeParcelWriter.writeTypedList(dest, 3, this.providers, false);
        SafeParcelWriter.writeTypedList(dest, 4, this.secondaryProviders, false);
        SafeParcelWriter.writeParcelable(dest, 5, this.extras, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }

    public final String getUid() {
        return this.uid;
    }
}
