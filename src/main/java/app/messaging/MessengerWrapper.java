/*
 * Wraps a service binder in one of two senders, chosen by the binder's interface descriptor: a
 * plain Messenger or a ParcelableMessenger. Exactly one of the two fields is non-null after
 * construction. Any other descriptor is logged and rejected with RemoteException, so no wrapper is
 * created for it. send forwards each Message to whichever sender was set.
 */
package app.messaging;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.telnenor.security.StringDecoder;

import java.util.Objects;

import mitt.JamBank.LogStub;

public final class MessengerWrapper {
    public final Messenger messenger;
    public final ParcelableMessenger binderSender;

    public MessengerWrapper(IBinder target) throws RemoteException {
        String descriptor = target.getInterfaceDescriptor();
        if (Objects.equals(descriptor, StringDecoder.decode("xzst"))) {
            this.messenger = new Messenger(target);
            this.binderSender = null;
        } else if (Objects.equals(descriptor, StringDecoder.decode("xzsu"))) {
            this.binderSender = new ParcelableMessenger(target);
            this.messenger = null;
        } else {
            String descriptorText = String.valueOf(descriptor);
            String str = StringDecoder.decode("xzp|").concat(descriptorText);
            LogStub.log(StringDecoder.decode("xzsz"), str);
            throw new RemoteException();
        }
    }

    public final void send(Message msg) throws RemoteException {
        Messenger messenger = this.messenger;
        ParcelableMessenger parcelableMessenger;
        if (messenger != null) {
            messenger.send(msg);
        } else if ((parcelableMessenger = this.binderSender) != null) {
            parcelableMessenger.sendMessage(msg);
        } else {
            // This cannot happen for a wrapper whose constructor returned, because one of the two
            // senders is always set.
            throw new IllegalStateException(StringDecoder.decode("xzp}"));
        }
    }
}
