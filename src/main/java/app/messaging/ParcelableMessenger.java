/*
 * Wraps a remote binder as a Parcelable messenger. From API 21 it uses a platform Messenger, below
 * that the MessengerInterface proxy. Sending, binder access, equality and parceling all delegate
 * to whichever of the two fields is set. MessengerIpcClient stores an instance when a reply
 * carries one and sends through it.
 */
package app.messaging;

import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ParcelableMessenger implements Parcelable {
    public static final Parcelable.Creator<ParcelableMessenger> CREATOR = new ParcelableMessengerCreator();
    public MessengerInterface compat;
    public Messenger messenger;

    /**
     * After construction exactly one of messenger and compat is non-null, chosen by SDK level.
     */
    public ParcelableMessenger(IBinder iBinder) {
        if (Build.VERSION.SDK_INT >= 21) {
            this.messenger = new Messenger(iBinder);
        } else {
            this.compat = new MessengerInterface.Proxy(iBinder);
        }
    }

    public final IBinder getBinder() {
        Messenger messenger = this.messenger;
        return messenger != null ? messenger.getBinder() : this.compat.asBinder();
    }

    public final void sendMessage(Message message) throws RemoteException {
        Messenger messenger = this.messenger;
        if (messenger != null) {
            messenger.send(message);
        } else {
            compat.send(message);
        }

    }

    /**
     * Equality is by binder, so two wrappers of the same remote object are equal. An argument of
     * another type makes the cast throw, which is caught and returns false.
     */
    @Override
    final public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            return getBinder().equals(((ParcelableMessenger) obj).getBinder());
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Hashes the binder, so it agrees with equals.
     */
    @Override
    final public int hashCode() {
        return getBinder().hashCode();
    }

    @Override
    final public int describeContents() {
        return 0;
    }

    /**
     * Writes only the underlying binder, from whichever field holds it.
     */
    @Override
    final public void writeToParcel(Parcel parcel, int i) {
        Messenger messenger = this.messenger;
        if (messenger != null) {
            parcel.writeStrongBinder(messenger.getBinder());
        } else {
            parcel.writeStrongBinder(this.compat.asBinder());
        }

    }
}
