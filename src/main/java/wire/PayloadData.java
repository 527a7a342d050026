package wire;

/**
 * The message that Payload carries in its field 1; the project sets no fields of it, so it is
 * written as an empty nested message.
 */
public final class PayloadData {
}
