/*
 * Implements ConnectionCallbacks without declaring any members of its own.
 */
package app.client2;

public final class NoOpCallbacks implements ConnectionCallbacks {}
