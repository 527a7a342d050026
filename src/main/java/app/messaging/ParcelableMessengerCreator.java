package app.messaging;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back what ParcelableMessenger.writeToParcel writes: the binder alone.
 */
public final class ParcelableMessengerCreator implements Parcelable.Creator<ParcelableMessenger> {
    @Override
    public final ParcelableMessenger createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return binder != null ? new ParcelableMessenger(binder) : null;
    }

    @Override
    public final ParcelableMessenger[] newArray(int size) {
        return new ParcelableMessenger[size];
    }
}
