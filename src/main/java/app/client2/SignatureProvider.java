package app.client2;

import android.os.RemoteException;

import app.lifecycle.DynamicBinder;

/** Certificate bytes that can be compared across a binder: their hash and the wrapped bytes. */
public interface SignatureProvider {
    int getHash() throws RemoteException;

    DynamicBinder getWrappedBytes() throws RemoteException;
}
