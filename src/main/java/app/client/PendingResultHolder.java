package app.client;

/**
 * A result transformed from a pending result of a client, registered with that client while the
 * transform runs.
 */
public final class PendingResultHolder {
}
