package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import app.auth.MultiFactorInfo;
import app.auth.PhoneInfo;

/**
 * Rebuilds ProviderData from a SafeParcel. Field ids 1 to 5 map in order to the five constructor
 * arguments.
 */
public final class ParcelableRecaptchaParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String primaryText = null;
        String secondaryText = null;
        ArrayList entries = null;
        ArrayList phoneInfos = null;
        ExtraUserInfo extraUserInfo = null;
        // Fields may arrive in any order. Unknown ids are skipped, and any field not present stays
        // null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                extraUserInfo = SafeParcelReader.createParcelable(parcel, header, ExtraUserInfo.CREATOR);
                            }
                        } else {
                            phoneInfos = SafeParcelReader.createTypedList(parcel, header, PhoneInfo.CREATOR);
                        }
                    } else {
                        entries = SafeParcelReader.createTypedList(parcel, header, MultiFactorInfo.CREATOR);
                    }
                } else {
                    secondaryText = SafeParcelReader.createString(parcel, header);
                }
            } else {
                primaryText = SafeParcelReader.createString(parcel, header);
            }
        }
        // Fails unless reading stopped exactly at the end recorded in the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProviderData(primaryText, secondaryText, entries, phoneInfos, extraUserInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ProviderData[size];
    }
}
