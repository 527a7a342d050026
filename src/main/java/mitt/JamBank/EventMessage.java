package mitt.JamBank;

public interface EventMessage 
{

	Class<? extends TelnenorMessage> getType();
	SecurityAction getAction();
}
