/*
 * Checks device settings and hardens screens. Three settings checks read values through
 * TelnenorSecurity.mAppContext's content resolver; each adds an identifier to mFindHackingTypes
 * and returns true when its settings match. The other helpers set FLAG_SECURE on the window of an
 * activity, fragment or dialog, and stop the text-selection action mode from starting on an
 * EditText. The members shown are all static, so they are called without an instance of this
 * Activity subclass.
 */
package mitt.JamBank;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecoder;

public class SecureActivity extends Activity {

    /**
     * All three checks run regardless of each other's results, and their return values are
     * discarded. They read TelnenorSecurity.mAppContext, so that field must be set first.
     */
    public static void runSettingsChecks(Context mAppContext) {
        checkDebuggingSettings();
        checkDebuggerSettingsSecure();
        checkUnknownSources();
    }

    public static boolean checkDebuggerSettingsSecure() {
        try {
            // Passing the default -1 means a missing setting neither throws nor equals 1, so it
            // counts as off. Both settings must equal 1.
            if (Settings.Global.getInt(TelnenorSecurity.mAppContext.getContentResolver(), StringDecoder.decode("}spty"), -1) == 1
                    && Settings.Secure.getInt(TelnenorSecurity.mAppContext.getContentResolver(), StringDecoder.decode("}sptx"), -1) == 1) {
                String debuggerConnectedID = StringDecoder.decode("}spt\u007f");
                TelnenorSecurity.mFindHackingTypes.add(debuggerConnectedID);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean checkUnknownSources() {
        try {
            // This getInt has no default and throws SettingNotFoundException when the setting is
            // absent; that exception is caught and the result is false. Other exceptions are not
            // caught and reach the caller, including runSettingsChecks. The setting is read before
            // the SDK_INT <= 25 test, so it counts only up to API 25.
            if ((Settings.Secure.getInt(TelnenorSecurity.mAppContext.getContentResolver(), StringDecoder.decode("}spt~")) == 1)
                    && (Build.VERSION.SDK_INT <= 25)) {
                String unknownSourcesID = StringDecoder.decode("}spt}");
                TelnenorSecurity.mFindHackingTypes.add(unknownSourcesID);
                return true;
            }
        } catch (Settings.SettingNotFoundException e) {
        }
        return false;
    }

    public static boolean checkDebuggingSettings() {
        try {
            // This shares its first setting with checkDebuggerSettingsSecure, so both checks can
            // fire together and add two identifiers.
            if (Settings.Global.getInt(TelnenorSecurity.mAppContext.getContentResolver(), StringDecoder.decode("}spty"), -1) == 1
                    && Settings.Global.getInt(TelnenorSecurity.mAppContext.getContentResolver(), StringDecoder.decode("}spt|"), -1) == 1) {
                System.out.println(StringDecoder.decode("}spts"));
                String debuggerConnectedID = StringDecoder.decode("}sptr");
                TelnenorSecurity.mFindHackingTypes.add(debuggerConnectedID);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    // Prevents screenshots of the window
    public static void enableSecureFlag(Activity activityContext) {
        // With the same value as flag and mask, only FLAG_SECURE is turned on and the other window
        // flags are kept.
        activityContext.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void enableSecureFlag(Fragment fragment) {
        // The fragment must be attached, or getActivity() returns null.
        fragment.getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void enableSecureFlag(DialogFragment dialogFragment) {
        // This must be called after the dialog exists, because getDialog() returns null before
        // that.
        dialogFragment.getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * The dialog must already be created, because getDialog() returns null before that.
     */
    public static void enableSecureFlag(android.support.v4.app.DialogFragment dialogFragment) {
        dialogFragment.getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * The dialog must already be created, because getDialog() returns null before that.
     */
    public static void enableSecureFlag(AppCompatDialogFragment dialogFragment) {
        dialogFragment.getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Returns the same instance so the call can be chained. The callback affects only the
     * selection action mode, not other input.
     */
    public static EditText disableSelectionActionMode(EditText editText) {
        //If the object is null, just return it
        if (editText == null) return editText;
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }

            // Returning false from onCreateActionMode cancels the mode, so the cut, copy and paste
            // bar for a selection never appears.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
        return editText;
    }
}
