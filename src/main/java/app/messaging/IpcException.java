/*
 * A checked exception that carries a failure reason and an optional cause from this IPC layer.
 */
package app.messaging;

public final class IpcException extends Exception {
    public IpcException(int code, String reason, Throwable cause) {
        super(reason, cause);
    }
}
