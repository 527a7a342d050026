package xb.bw.vg;

import com.telnenor.security.TelnenorSecurity;

import java.lang.reflect.Field;

/**
 * Clears the core's static state between tests and waits for the threads that the start leaves.
 */
public class SecurityState {

    public static void reset() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("telnenor-")) {
                thread.join(10000);
            }
        }
        TelnenorSecurity.mFindHackingTypes.clear();
        TelnenorSecurity.mSecurityIssueWindow = false;
        TelnenorSecurity.mActivityContext = null;
        // The activity resumed last in an earlier test.
        Field currentActivity = TelnenorSecurity.class.getDeclaredField("currentActivity");
        currentActivity.setAccessible(true);
        currentActivity.set(null, null);
    }
}
