/*
 * Holds factors split by type into two lists. It writes them as a SafeParcel with MultiFactorInfo
 * entries under field 1 and PhoneInfo entries under field 2, and ProviderListCreator reads them
 * back. fromFactorList sorts a mixed list into the two buckets, and getAllFactors merges them
 * again.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;
import app.auth.ProviderUserInfo;

public final class MultiFactorInfoList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFactorInfoList> CREATOR = new ProviderListCreator();
    public final List<MultiFactorInfo> primaryFactors;
    public final List<PhoneInfo> secondaryFactors;

    /**
     * Null lists become empty ones, so the fields are never null. Non-null lists are stored as
     * passed, not copied.
     */
    public MultiFactorInfoList(List<MultiFactorInfo> list, List<PhoneInfo> list2) {
        if (list == null) {
            this.primaryFactors = new ArrayList();
        } else {
            this.primaryFactors = list;
        }
        if (list2 == null) {
            this.secondaryFactors = new ArrayList();
        } else {
            this.secondaryFactors = list2;
        }
    }

    public static MultiFactorInfoList fromFactorList(List<ProviderUserInfo> list) {
        // Returns null, not an empty holder, for null or empty input. Entries of any other
        // ProviderUserInfo subtype are dropped.
        if (list == null || list.isEmpty()) {
            return null;
        }
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        for (ProviderUserInfo providerUserInfo : list) {
            if (providerUserInfo instanceof MultiFactorInfo) {
                arrayList.add((MultiFactorInfo) providerUserInfo);
            } else if (providerUserInfo instanceof PhoneInfo) {
                arrayList2.add((PhoneInfo) providerUserInfo);
            }
        }
        return new MultiFactorInfoList(arrayList, arrayList2);
    }

    public final List<ProviderUserInfo> getAllFactors() {
        // Order is all primary factors first, then the phone ones, so [phone A, primary B] comes
        // back as [B, A].
        List<ProviderUserInfo> arrayList = new ArrayList();
        for (MultiFactorInfo factor : this.primaryFactors) {
            arrayList.add(factor);
        }
        for (PhoneInfo phoneFactor : this.secondaryFactors) {
            arrayList.add(phoneFactor);
        }
        return arrayList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.primaryFactors, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.secondaryFactors, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
