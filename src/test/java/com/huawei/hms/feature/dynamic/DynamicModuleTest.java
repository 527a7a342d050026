package com.huawei.hms.feature.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.huawei.hms.feature.dynamic.e.FilteringPathClassLoader;
import com.huawei.hms.feature.dynamic.e.HighestVersionPolicy;
import com.huawei.hms.feature.dynamic.e.LocalFirstVersionPolicy;
import com.huawei.hms.feature.dynamic.e.RemoteFirstVersionPolicy;
import com.huawei.hms.feature.dynamic.signature.PackageChecker;
import com.huawei.hms.feature.dynamic.signature.SignatureVerifier;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dynamic-module jobs: class loading, version choice, APK signature and package checks. */
@RunWith(RobolectricTestRunner.class)
public class DynamicModuleTest {
    // The hidden names pass through the decoder unchanged, so they are used as they stand.
    private static final String HMS_PACKAGE = "\u007fxp{";
    private static final String REMOTE_VERSION = "}{t\u007f\u007f";
    private static final String LOCAL_VERSION = "}{u|{";
    private static final String MODULE = "face";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private void setLocalVersion(int version) {
        Bundle metaData = new Bundle();
        metaData.putInt(MODULE, version);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private void installPackage(String name, int remoteVersion, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt(MODULE, remoteVersion);
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void loaderFallsBackToTheParentForClassesItsPathLacks() throws Exception {
        ClassLoader parent = getClass().getClassLoader();
        FilteringPathClassLoader loader = new FilteringPathClassLoader("", parent);
        assertSame(DynamicModule.class, loader.loadClass(DynamicModule.class.getName()));
    }

    @Test
    public void policiesChooseBetweenTheLocalAndTheHmsCopy() throws Exception {
        setLocalVersion(3);
        installPackage(HMS_PACKAGE, 5, 0);
        assertEquals(5, new HighestVersionPolicy().getModuleInfo(context, MODULE).getInt(REMOTE_VERSION));
        assertEquals(5, new LocalFirstVersionPolicy().getModuleInfo(context, MODULE).getInt(REMOTE_VERSION));
        assertEquals(5, new RemoteFirstVersionPolicy().getModuleInfo(context, MODULE).getInt(REMOTE_VERSION));
    }

    @Test
    public void hmsCoreWithoutTheModuleFallsBackToTheLocalCopy() throws Exception {
        setLocalVersion(4);
        installPackage(HMS_PACKAGE, 0, 0);
        assertEquals(4, new HighestVersionPolicy().getModuleInfo(context, MODULE).getInt(LOCAL_VERSION));
        assertEquals(4, new RemoteFirstVersionPolicy().getModuleInfo(context, MODULE).getInt(LOCAL_VERSION));
    }

    @Test
    public void withoutHmsCoreOnlyLocalFirstFallsBackToTheLocalCopy() throws Exception {
        setLocalVersion(3);
        assertEquals(3, new LocalFirstVersionPolicy().getModuleInfo(context, MODULE).getInt(LOCAL_VERSION));
        try {
            new HighestVersionPolicy().getModuleInfo(context, MODULE);
            fail("remote lookup should fail without HMS Core");
        } catch (DynamicModule.LoadingException expected) {
            assertNull(expected.getBundle());
        }
        // With no local copy either, the held remote failure is rethrown.
        setLocalVersion(0);
        try {
            new LocalFirstVersionPolicy().getModuleInfo(context, MODULE);
            fail("no copy at all should fail");
        } catch (DynamicModule.LoadingException expected) {
            // expected
        }
    }

    @Test
    public void apkWithoutSignedMetaDataIsRejected() throws Exception {
        File notZip = tmp.newFile("module.apk");
        Files.write(notZip.toPath(), new byte[] {1, 2, 3});
        assertFalse(SignatureVerifier.verifyApkFile(context, notZip.getPath()));

        File zip = tmp.newFile("plain.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.closeEntry();
        }
        assertFalse(SignatureVerifier.verifyApkFile(context, zip.getPath()));
        assertFalse(SignatureVerifier.verifyApkFile(null, zip.getPath()));
    }

    @Test
    public void packageChecks() throws Exception {
        assertFalse(PackageChecker.isHmsInstalled(context));
        installPackage(HMS_PACKAGE, 1, ApplicationInfo.FLAG_SYSTEM);
        installPackage("com.example.user", 1, 0);
        assertTrue(PackageChecker.isHmsInstalled(context));
        assertTrue(PackageChecker.isSystemPackage(context, HMS_PACKAGE));
        assertFalse(PackageChecker.isSystemPackage(context, "com.example.user"));
        assertFalse(PackageChecker.isSystemPackage(context, "com.example.missing"));

        File module = tmp.newFile("module.apk");
        assertFalse(PackageChecker.isModuleFromTrustedPath(context, module.getParent() + "/../" + module.getName()));
        assertFalse(PackageChecker.isModuleFromTrustedPath(context, module.getPath()));
        // The ApplicationInfo field is named by a hidden string, which names no field as it stands.
        assertFalse(PackageChecker.hasFlagSet(context, HMS_PACKAGE));
    }
}
