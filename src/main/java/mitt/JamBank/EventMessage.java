/*
 * Message that reports its own type and the security action it carries.
 */
package mitt.JamBank;

public interface EventMessage extends TelnenorMessage
{

	Class<? extends TelnenorMessage> getType();
	SecurityAction getAction();
}
