/*
 * Passes an EventMessage to TelnenorSecurity by its action code, either activating it or running
 * its security check; other codes do nothing.
 */
package mitt.JamBank;

import com.telnenor.security.TelnenorSecurity;

public class ActivationMessageHandler implements MessageHandler<EventMessage>{

	@Override
	public void handleMessage(EventMessage eventMsg) {
		switch(eventMsg.getAction().getCode()){
			case TELNENOR_ACTIVATION:{
				TelnenorSecurity.activate();
				break;
			}
			case SECURE_PROCESS_AUTHENTICATION:{
				TelnenorSecurity.runSecurityCheck();
				break;
			}		
		}
	}
}
