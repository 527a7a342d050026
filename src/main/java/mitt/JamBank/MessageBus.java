package mitt.JamBank;

/**
 * An interface describing a class able to dispatch round a type of Message.
 * @param <E> The minimum type of messages that this msg bus can handle.
 */
public interface MessageBus<E extends TelnenorMessage> {
    /**
     * Registers a handler for a type of messages.
     *
     * @param messageType The type token to register
     * @param handler The MessageHandler instance to register
     */
    void registerHandler(Class messageType,
                         MessageHandler handler);

    /**
     * Dispatches a message.
     *
     * @param message the message to dispatch
     */
    void dispatch(E message);
}
