package app.messaging;

/**
 * Options for a MessengerIpcClient2; its callers pass none.
 */
public final class ClientOptions {
}
