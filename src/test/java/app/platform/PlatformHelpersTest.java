package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.WorkSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlatformHelpersTest {
    @Test
    public void platformHelpers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ArrayUtils.containsInt(new int[]{3, 4}, 4));
        assertFalse(ArrayUtils.containsElement(new String[]{"a"}, "b"));
        StringBuilder ints = new StringBuilder();
        ArrayUtils.appendInts(ints, new int[]{1, 2});
        assertTrue(ints.toString(), ints.toString().contains("1") && ints.toString().contains("2"));
        assertTrue(StringUtils2.isBlank("  "));
        assertNull(StringUtils2.emptyToNull(""));

        // A work source for the app's own package; the WorkSource members are looked up under
        // hidden names, which the pass-through decoder leaves unresolved, so it reads as empty.
        WorkSource source = WorkSourceCompat.createWorkSource(context, context.getPackageName());
        assertTrue(source != null && WorkSourceCompat.isWorkSourceEmpty(source));
        assertNull(WorkSourceCompat.createWorkSource(context, "no.such.package"));

        MessageDigest digest = PackageSignatures.getMessageDigest("SHA-256");
        assertEquals(32, digest.getDigestLength());
        assertTrue(Clock2.getInstance().currentTimeMillis() > 0);
        assertTrue(TelemetryLoggerHolder.isMainThread());
    }
}
