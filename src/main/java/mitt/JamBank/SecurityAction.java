/*
 * Describes a security action by its action code and event name.
 */
package mitt.JamBank;

public interface SecurityAction
{

	public enum ActionCode 
	{
		SECURE_PROCESS_AUTHENTICATION, TELNENOR_ACTIVATION
    }
	
	ActionCode getCode();
	String getEventName();
}
