/*
 * Carries an event name and action code, and acts as its own SecurityAction.
 */
package mitt.JamBank;

public class SecurityEvent implements EventMessage, SecurityAction
{
	String eventName;
	SecurityAction.ActionCode code;
	
	public SecurityEvent(String eventName, SecurityAction.ActionCode code)
	{
		this.eventName = eventName;
		this.code = code;
	}
	
	@Override
	public Class<? extends TelnenorMessage> getType() {
		// getClass returns the runtime class, so subclasses report their own type.
		return (Class<? extends TelnenorMessage>) getClass();
	}

	@Override
	public ActionCode getCode() {
		return code;
	}

	@Override
	public String getEventName() {
		return eventName;
	}

	@Override
	public SecurityAction getAction() {
		return this;
	}

}
