package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.availability.Feature;

/**
 * A call queued on the per-API connection of a connectionless client: run once the API's client is
 * connected, or failed with the status or exception that stopped it.
 */
public abstract class BaseApiCall {
    public final int type;

    public BaseApiCall(int type) {
        this.type = type;
    }

    /** A remote failure as a status (19), naming the exception. */
    public static Status mapException(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(Exception exception);

    public abstract void execute(GoogleApiManager manager) throws DeadObjectException;

    /** Tracks the call's result with the connection, so that a lost connection fails it. */
    public abstract void recordResult(ResultCallbacks callbacks, boolean requiresSignIn);

    /** The features the client must offer for the call; null for none. */
    public Feature[] getRequiredFeatures(GoogleApiManager manager) {
        return null;
    }

    /** Whether the call may wait for a missing feature to be resolved instead of failing. */
    public boolean isSupported(GoogleApiManager manager) {
        return false;
    }
}
