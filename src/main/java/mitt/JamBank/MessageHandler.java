package mitt.JamBank;

/**
 * An interface describing a handler for a type of Message.
 *
 * @param <E> The minimum type of messages that this handler can handle
 */

public interface MessageHandler<E extends TelnenorMessage> {
    /**
     * Handles a message.
     * @param message the message of type E
     */
    void handleMessage(E message);
}
