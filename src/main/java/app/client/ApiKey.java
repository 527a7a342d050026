package app.client;

/** Identifies an API to the per-API connections of the connectionless calls; compared by identity. */
public final class ApiKey {
}
