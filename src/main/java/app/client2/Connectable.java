/*
 * Declares a single query for whether something is currently connected.
 */
package app.client2;

public interface Connectable {
    boolean isConnected();
}
