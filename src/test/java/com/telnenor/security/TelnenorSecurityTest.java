package com.telnenor.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import xb.bw.vg.HiddenServiceNamesApplication;
import xb.bw.vg.SecurityState;

@RunWith(RobolectricTestRunner.class)
public class TelnenorSecurityTest {

    private Application app;

    // Also after each test: the next test's app start must not meet this test's findings.
    @Before
    @After
    public void setUp() throws Exception {
        SecurityState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void statusReportIsStoredOnlyOnceSentAndSentOnlyWhenChanged() {
        Context prefsContext = TelnenorSecurity.getAppContext();
        SharedPreferences prefs = prefsContext.getSharedPreferences(StringDecoder.decode("}sp|\u007f"), Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}spx{"));
        String sending = StringDecoder.decode("}sp||");

        // The report's URL is unreachable here, so each POST fails: nothing is stored and the
        // next run sends the report again.
        String first = printedBy(TelnenorSecurity::reportSecurityStatus);
        assertEquals(null, prefs.getString(StringDecoder.decode("}sp|~"), null));
        assertTrue(printedBy(TelnenorSecurity::reportSecurityStatus).contains(sending));

        String payload = first.substring(first.indexOf(sending) + sending.length()).split("\\R")[0];
        assertTrue(payload.contains(TelnenorSecurity.getApplicationGUID()));
        prefs.edit().putString(StringDecoder.decode("}sp|~"), payload).commit();
        assertFalse(printedBy(TelnenorSecurity::reportSecurityStatus).contains(sending));
    }

    @Test
    public void theFirstFindingDecidesTheIssueType() {
        assertEquals(0, TelnenorSecurity.getIssueType());

        TelnenorSecurity.mFindHackingTypes.add("id" + StringDecoder.decode("}sp~x"));
        TelnenorSecurity.mFindHackingTypes.add(StringDecoder.decode("}sp~y"));
        assertEquals(2, TelnenorSecurity.getIssueType());

        TelnenorSecurity.mFindHackingTypes.add(0, "unmatched");
        assertEquals(0, TelnenorSecurity.getIssueType());
    }

    @Test
    public void storeChecksReadTheInstallerAndMetaData() throws Exception {
        String pkg = app.getPackageName();
        app.getPackageManager().setInstallerPackageName(pkg, null);
        assertFalse(TelnenorSecurity.isInstalledOutsideStore());

        app.getPackageManager().setInstallerPackageName(pkg, StringDecoder.decode("}sp\u007f\u007f"));
        assertFalse(TelnenorSecurity.isInstalledOutsideStore());

        app.getPackageManager().setInstallerPackageName(pkg, "store." + StringDecoder.decode("}sp\u007f~"));
        assertTrue(TelnenorSecurity.isInstalledOutsideStore());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData = null;
        assertEquals(0, TelnenorSecurity.checkGoogleSignature());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData = new Bundle();
        assertEquals(1, TelnenorSecurity.checkGoogleSignature());
    }

    @Test
    @Config(application = HiddenServiceNamesApplication.class)
    public void everyProcessOfTheAppIsKilled() {
        ActivityManager.RunningAppProcessInfo first = new ActivityManager.RunningAppProcessInfo("main", 4101, null);
        ActivityManager.RunningAppProcessInfo second = new ActivityManager.RunningAppProcessInfo("remote", 4102, null);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Arrays.asList(first, second));

        TelnenorSecurity.killRunningProcesses();

        assertTrue(ShadowProcess.wasKilled(4101));
        assertTrue(ShadowProcess.wasKilled(4102));
    }

    @Test
    public void postsUseOnlyTls12AndLater() throws Exception {
        try (ServerSocket server = new ServerSocket(0);
             Socket plain = new Socket("127.0.0.1", server.getLocalPort())) {
            SSLSocket socket = (SSLSocket) new TLSSocketFactory().createSocket(plain, "localhost", server.getLocalPort(), true);
            for (String protocol : socket.getEnabledProtocols()) {
                assertTrue(protocol, protocol.equals("TLSv1.2") || protocol.equals("TLSv1.3"));
            }
            assertTrue(socket.getEnabledProtocols().length > 0);
        }
    }

    private static String printedBy(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return captured.toString();
    }
}
