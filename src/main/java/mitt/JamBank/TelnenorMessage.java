package mitt.JamBank;

/**
 * This specifies a generic message handling in Telnenor.
 */

public interface TelnenorMessage {
    /**
     * Returns the action to take for this message.
     */
    SecurityAction getAction();
    /**
     * Returns the concrete message class.
     */
    Class<? extends TelnenorMessage> getType();
}
