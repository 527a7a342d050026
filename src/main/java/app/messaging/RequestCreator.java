/*
 * Rebuilds an IntentMessage from a SafeParcel-encoded parcel. The object header gives the end
 * position, and each field header is read until that position. Field 1 is kept as an Intent and
 * every other field is skipped. Finally the parcel is checked to end exactly at that position.
 */
package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel source = parcel;
        int end = SafeParcelReader.validateObjectHeader(source);
        Intent intent = null;
        while (source.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(source);
            // Only case 1 produces the intent; every other field is skipped, so the intent stays
            // null if case 1 never occurs.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intent = SafeParcelReader.createParcelable(source, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(source, header);
                    break;
            }
        }
        // Throws when the read position is not exactly end, which catches a field that overran the
        // declared length.
        SafeParcelReader.ensureAtEnd(source, end);
        return new IntentMessage(intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntentMessage[i];
    }
}
