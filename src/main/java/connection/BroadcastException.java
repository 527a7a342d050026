package connection;

/** No receiver matched a broadcast. */
public class BroadcastException extends Exception {
    public BroadcastException(String message) {
        super(message);
    }
}
