package mitt.JamBank;

import com.telnenor.security.TelnenorSecurity;

public class ActivationMessageHandler implements MessageHandler{

	@Override
	public void handleMessage(EventMessage eventMsg) {
		switch(eventMsg.code){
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
