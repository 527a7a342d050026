package mitt.JamBank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.EditText;

import com.telnenor.security.StringDecoder;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import xb.bw.vg.SecurityState;

@RunWith(RobolectricTestRunner.class)
public class ChecksTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    // Also after each test: the next test's app start must not meet this test's findings.
    @Before
    @After
    public void setUp() throws Exception {
        SecurityState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceScanRecordsRootAndEmulator() {
        ShadowBuild.setTags(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x|t\u007f"));
        ShadowBuild.setFingerprint("generic/sdk_gphone/emu:15");

        DeviceChecks.scanDevice(app);

        assertEquals(Arrays.asList(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spx{"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}spxy")), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void settingsChecksRecordDebuggingButNotUnknownSourcesOnNewApis() {
        ContentResolver resolver = app.getContentResolver();
        SecureActivity.runSettingsChecks(app);
        assertTrue(TelnenorSecurity.mFindHackingTypes.isEmpty());

        Settings.Global.putInt(resolver, StringDecoder.decode("}spty"), 1);
        Settings.Global.putInt(resolver, StringDecoder.decode("}spt|"), 1);
        Settings.Secure.putInt(resolver, StringDecoder.decode("}sptx"), 1);
        Settings.Secure.putInt(resolver, StringDecoder.decode("}spt~"), 1);

        SecureActivity.runSettingsChecks(app);

        assertEquals(Arrays.asList(StringDecoder.decode("}sptr"), StringDecoder.decode("}spt\u007f")), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void crcCheckReportsEachMismatchedEntry() throws Exception {
        File apk = folder.newFile("base.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[] {StringDecoder.decode("~yr~y"), StringDecoder.decode("zrq\u007f") + "classes.dex", "res/layout/main.xml"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        String sourceDir = app.getApplicationInfo().sourceDir;
        try {
            app.getApplicationInfo().sourceDir = new File(folder.getRoot(), "missing.apk").getPath();
            CheckSum.verifyApkCrcs(app);
            assertTrue(TelnenorSecurity.mFindHackingTypes.isEmpty());

            app.getApplicationInfo().sourceDir = apk.getPath();
            CheckSum.verifyApkCrcs(app);
        } finally {
            app.getApplicationInfo().sourceDir = sourceDir;
        }

        String tampered = StringDecoder.decode("~yr~x");
        assertEquals(Arrays.asList(tampered, tampered), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void selectionMenuIsBlocked() {
        EditText editText = new EditText(app);

        assertTrue(SecureActivity.disableSelectionActionMode(editText) == editText);
        assertFalse(editText.getCustomSelectionActionModeCallback().onCreateActionMode(null, null));
        assertNull(SecureActivity.disableSelectionActionMode(null));
    }
}
