package xb.bw.vg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;



import com.telnenor.security.InsecureSettingsActivity;
import com.telnenor.security.StringDecoder;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    // Also after each test: the next test's app start must not meet this test's findings.
    @Before
    @After
    public void setUp() throws Exception {
        SecurityState.reset();
    }

    /** Also the README's start command: it prints what the start did. */
    @Test
    public void startRunsTheSecurityCore() {
        Application app = RuntimeEnvironment.getApplication();
        Intent warning = shadowOf(app).peekNextStartedActivity();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Findings recorded: " + TelnenorSecurity.mFindHackingTypes);
        System.out.println("Warning screen opened: " + (warning != null));

        assertTrue(app instanceof MainApplication);
        assertSame(app, TelnenorSecurity.getAppContext());

        // The AppInitializer callback keeps each activity out of screenshots.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    @Config(application = HiddenServiceNamesApplication.class)
    public void textCopiedAfterTheStartIsWiped() {
        Context app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText("label", "account 1234"));

        ClipData clip = clipboard.getPrimaryClip();
        assertTrue(clip == null || clip.getItemAt(0).getText().length() == 0);
    }

    @Test
    public void aFindingOpensTheWarningScreenUntilItIsInFront() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        ShadowBuild.setTags(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t\u007f"));

        AppInitializer.initialize(app);

        assertEquals(1, TelnenorSecurity.getHackingTypeCount());
        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(InsecureSettingsActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals(TelnenorSecurity.getIssueType(), warning.getIntExtra(StringDecoder.decode("{~"), -1));
        assertEquals(TelnenorSecurity.mInsecureAppName, warning.getStringExtra(StringDecoder.decode("~{{|")));

        // Each activity that comes to the front is closed and the screen comes back.
        for (int i = 0; i < 2; i++) {
            Activity front = Robolectric.buildActivity(Activity.class).setup().get();
            assertTrue(front.isFinishing());
            Intent again = shadowOf(app).getNextStartedActivity();
            assertEquals(InsecureSettingsActivity.class.getName(), again.getComponent().getClassName());
        }

        // The screen itself stays, shows the app name, and its button closes the app.
        InsecureSettingsActivity screen = Robolectric.buildActivity(InsecureSettingsActivity.class, warning).setup().get();
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        TextView message = screen.findViewById(R.id.insecure_message);
        assertTrue(message.getText().toString().contains(TelnenorSecurity.mInsecureAppName));
        screen.findViewById(R.id.insecure_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutFindingsNoWarningScreenOpens() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        AppInitializer.initialize(app);
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(0, TelnenorSecurity.getHackingTypeCount());
        assertFalse(front.isFinishing());
        assertNotNull(front);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
