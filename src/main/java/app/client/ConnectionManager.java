package app.client;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The connection state behind an {@link ApiClientManager}: one {@link ClientManager}, or a
 * {@link DualClientConnectionManager} that keeps the APIs needing sign-in apart.
 */
public interface ConnectionManager {
    void connect();

    void disconnect();

    com.google.android.gms.common.api.internal.ApiMethodImpl enqueue(com.google.android.gms.common.api.internal.ApiMethodImpl call);

    com.google.android.gms.common.api.internal.ApiMethodImpl execute(com.google.android.gms.common.api.internal.ApiMethodImpl call);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    boolean isConnected();

    void reset();

    /** Whether the manager serves the API behind the key; none does outside a connectionless call. */
    default boolean hasApi(ApiKey key) {
        return false;
    }

    /** Connects what the manager connects only on demand; the managers here connect all at once. */
    default void connectIfNeeded() {
    }

    /** Told when the last listener of the client is unregistered. */
    default void onAllListenersRemoved() {
    }

    /** Starts the sign-in half for the registration; false when there is nothing to sign in. */
    default boolean addListener(ListenerRegistration listener) {
        return false;
    }

    /** Stops the sign-in half. */
    default void cancelConnection() {
    }
}
