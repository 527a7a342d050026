package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Stand-in for firebase-auth's internal verify-assertion request (firebase-auth is not served):
 * the nine values it is made from, in order, a tenant id and a flag, as a safe parcel.
 */
public final class zzags extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzags> CREATOR = new Parcelable.Creator<zzags>() {
        @Override
        public zzags createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String[] values = new String[9];
            String tenantId = null;
            boolean flag = false;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int id = SafeParcelReader.getFieldId(header);
                if (id >= 1 && id <= 9) {
                    values[id - 1] = SafeParcelReader.createString(parcel, header);
                } else if (id == 10) {
                    tenantId = SafeParcelReader.createString(parcel, header);
                } else if (id == 11) {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            zzags request = new zzags(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8]);
            request.tenantId = tenantId;
            request.flag = flag;
            return request;
        }

        @Override
        public zzags[] newArray(int size) {
            return new zzags[size];
        }
    };

    public final String[] values;
    public String tenantId;
    public boolean flag;

    public zzags(String v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8, String v9) {
        this.values = new String[]{v1, v2, v3, v4, v5, v6, v7, v8, v9};
    }

    public void zzb(String tenantId) {
        this.tenantId = tenantId;
    }

    public zzags zzc(boolean flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        for (int i = 0; i < values.length; i++) {
            SafeParcelWriter.writeString(parcel, i + 1, values[i], false);
        }
        SafeParcelWriter.writeString(parcel, 10, tenantId, false);
        SafeParcelWriter.writeBoolean(parcel, 11, flag);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
