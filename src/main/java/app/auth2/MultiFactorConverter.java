/*
 * Converts raw factor records into ProviderUserInfo values, choosing the subtype from which fields
 * are filled. List conversion drops records that match neither subtype.
 */
package app.auth2;

import android.text.TextUtils;

import com.google.android.gms.internal.firebase_auth_api.zzafq;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;
import app.auth.ProviderUserInfo;

import app.client2.Preconditions;

public final class MultiFactorConverter {
    public static List<ProviderUserInfo> toFactorInfos(List<zzafq> list) {
        // Null and empty input both give a new empty list, never null.
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        List<ProviderUserInfo> arrayList = new ArrayList();
        for (zzafq factorInfo : list) {
            ProviderUserInfo factorInfo2 = toFactorInfo(factorInfo);
            if (factorInfo2 != null) {
                arrayList.add(factorInfo2);
            }
        }
        return arrayList;
    }

    public static ProviderUserInfo toFactorInfo(zzafq factorInfoResponse) {
        if (factorInfoResponse == null) {
            return null;
        }
        // A non-empty zze wins, so such a record becomes a MultiFactorInfo even if zzb is also
        // set. Only otherwise does a non-null zzb produce a PhoneInfo, and a record with neither
        // gives null.
        if (!TextUtils.isEmpty(factorInfoResponse.zze())) {
            return new MultiFactorInfo(factorInfoResponse.zzd(), factorInfoResponse.zzc(), factorInfoResponse.zza(), Preconditions.checkNotEmpty(factorInfoResponse.zze()));
        } else if (factorInfoResponse.zzb() != null) {
            return new PhoneInfo(factorInfoResponse.zzd(), factorInfoResponse.zzc(), factorInfoResponse.zza(), Preconditions.checkNotNull(factorInfoResponse.zzb(), StringDecoder.decode("{xt{")));
        } else {
            return null;
        }
    }
}
