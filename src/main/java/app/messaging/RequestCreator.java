package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class RequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Parcel source = parcel;
        int end = p5.b_2.M(source);
        Intent intent = null;
        while (source.dataPosition() < end) {
            int header = p5.b_2.C(source);
            // Only case 1 produces the intent; every other header goes to L, so the intent stays
            // null if case 1 never occurs.
            switch (p5.b_2.v(header)) {
                case 1:
                    intent = p5.b_2.o(source, header, Intent.CREATOR);
                    break;
                default:
                    p5.b_2.L(source, header);
                    break;
            }
        }
        p5.b_2.u(source, end);
        return new IntentMessage(intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntentMessage[i];
    }
}
