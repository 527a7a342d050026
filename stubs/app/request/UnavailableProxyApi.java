package app.request;

/**
 * Stand-in for the auth proxy's API entry point: the served play-services-auth-base 18.0.10 has it
 * under other names and typed on its own Api classes, and the proxy service is not rebuilt.
 */
public final class UnavailableProxyApi implements Payload {
}
