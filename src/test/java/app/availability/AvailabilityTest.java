package app.availability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Process;

import com.telnenor.security.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.platform.CallerVerifier;

/** The availability check of the services package and its signature checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvailabilityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    // The hidden package names, as the pass-through decoder gives them.
    private final String services = StringDecoder.decode("x{zy");
    private final String store = StringDecoder.decode("xzr|");

    private PackageInfo install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3, 4, 5, 6, 7, 8})};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        info.applicationInfo.uid = Process.myUid();
        shadowOf(context.getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void availabilityCodesFollowWhatIsInstalled() {
        // The store package is checked first; without it the services are invalid.
        assertEquals(9, GoogleApiAvailabilityLight.getInstance().getAvailability(context, 0));
        install(store, 1);
        assertEquals(1, GoogleApiAvailability.getDefaultInstance().getAvailabilityStatus(context));
        // Installed, but signed with no allowed certificate.
        install(services, AvailabilityUtil.VERSION_CODE);
        assertEquals(9, AvailabilityFacade.isServicesAvailable(context, 0));
    }

    @Test
    public void noSignatureNorCallerIsTrustedWithoutTheCertificates() {
        PackageInfo info = install(services, AvailabilityUtil.VERSION_CODE);
        assertFalse(PackageSignatureChecker.getInstance(context).isGooglePackage(info));
        shadowOf(context.getPackageManager()).setPackagesForUid(Process.myUid(), services);
        assertFalse(CallerVerifier.isTrustedCaller(context, Process.myUid()));
        // Certificates of several signers never match.
        info.signatures = new Signature[]{info.signatures[0], info.signatures[0]};
        assertNull(PackageSignatureChecker.matchSignature(info, new SignatureValue(info.signatures[0].toByteArray())));
        assertNotNull(PackageSignatureChecker.matchSignature(install(store, 1), new SignatureValue(new byte[]{1, 2, 3, 4, 5, 6, 7, 8})));
    }

    @Test
    public void remoteContextOnlyForAnInstalledPackage() {
        assertNull(AvailabilityFacade.createRemoteContext(context));
        assertNull(AvailabilityFacade.getRemoteResources(context));
    }

    @Test
    public void resolutionIntentsPerErrorCode() {
        GoogleApiAvailability availability = GoogleApiAvailability.getDefaultInstance();
        assertEquals(store, availability.getErrorResolutionIntent(context, 1, null).getPackage());
        assertEquals(services, availability.getErrorResolutionIntent(context, 3, null).getData().getSchemeSpecificPart());
        assertNull(availability.getErrorResolutionIntent(context, 9, null));
        assertFalse(availability.isKnownErrorCode(8));
    }

    @Test
    public void errorNotificationOpensTheResolution() {
        GoogleApiAvailability.getDefaultInstance().showErrorNotification(context, 2);
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        android.app.Notification shown = shadowOf(manager).getNotification(GoogleApiAvailability.NOTIFICATION_ID);
        assertNotNull(shown.contentIntent);
        assertEquals(GoogleApiAvailability.CHANNEL_ID, shown.getChannelId());
    }
}
