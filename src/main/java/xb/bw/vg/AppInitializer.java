package xb.bw.vg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telnenor.security.TelnenorSecurity;

import mitt.JamBank.ActivationMessageHandler;
import mitt.JamBank.CheckSum;
import mitt.JamBank.DeviceChecks;
import mitt.JamBank.EventDispatcher;
import mitt.JamBank.SecureActivity;
import mitt.JamBank.SecurityAction;
import mitt.JamBank.SecurityEvent;

/**
 * Starts the parts of the security core that nothing else starts: the event bus with the
 * activation, one copy each of the device, settings and APK checks, and the status report. The
 * checks run through TelnenorSecurity's reflective dispatch, which swallows what a check throws.
 */
public class AppInitializer {

    public static void initialize(Context context) {
        EventDispatcher dispatcher = EventDispatcher.getInstance();
        dispatcher.registerHandler(SecurityEvent.class, new ActivationMessageHandler());
        dispatcher.dispatch(new SecurityEvent(SecurityAction.ActionCode.TELNENOR_ACTIVATION.name(), SecurityAction.ActionCode.TELNENOR_ACTIVATION));

        TelnenorSecurity.randamMethodCall(context, DeviceChecks.class.getName(), "scanDevice");
        TelnenorSecurity.randamMethodCall(context, SecureActivity.class.getName(), "runSettingsChecks");
        TelnenorSecurity.randamMethodCall(context, CheckSum.class.getName(), "verifyApkCrcs");

        new Thread(new Runnable() {
            @Override
            public void run() {
                TelnenorSecurity.reportSecurityStatus();
            }
        }, "telnenor-report").start();

        if (TelnenorSecurity.getHackingTypeCount() > 0) {
            TelnenorSecurity.showSecurityIssueWindow(TelnenorSecurity.getIssueType());
        }
    }

    /**
     * Keeps every activity out of screenshots.
     */
    public static class ActivityLifeCycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            SecureActivity.enableSecureFlag(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
