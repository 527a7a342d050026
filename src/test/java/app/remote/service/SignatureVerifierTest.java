package app.remote.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignatureVerifierTest {
    @Test
    public void theStorePackageIsCheckedUpToItsHiddenDigest() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(SignatureVerifier.isSignatureValid(app));

        PackageInfo store = new PackageInfo();
        store.packageName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("xzr|");
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        store.signatures = new Signature[] {new Signature("0102")};
        shadowOf(app.getPackageManager()).installPackage(store);

        // The digest's algorithm name is hidden: every signature digests to the fallback text,
        // which matches neither expected digest.
        assertEquals(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{"),
                SignatureDigest.digestToBase64(store.signatures[0].toByteArray()));
        assertFalse(SignatureVerifier.isSignatureValid(app));
    }
}
