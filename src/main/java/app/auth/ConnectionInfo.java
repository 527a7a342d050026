package app.auth;

/**
 * Base of a value that names an enrolled provider by its id.
 */
public abstract class ConnectionInfo {
    public String id;
}
