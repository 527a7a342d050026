package wakelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.PowerManager;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WakeLockManagerTest {
    private Application app;

    @Before
    public void powerServiceUnderItsHiddenName() {
        app = RuntimeEnvironment.getApplication();
        // The manager asks for the power service under a hidden name; the host answers it.
        ShadowContextImpl host = Shadow.extract(app.getBaseContext());
        host.setSystemService(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~{q}"), app.getSystemService(PowerManager.class));
    }

    @Test
    public void countedHoldsAndTimedRelease() throws Exception {
        WakeLockManager lock = new WakeLockManager(app, PowerManager.PARTIAL_WAKE_LOCK, "sync");
        lock.acquire(60_000);
        lock.acquire(60_000);
        assertTrue(lock.wakeLock.isHeld());
        lock.release();
        assertTrue(lock.isHeld());
        lock.release();
        assertFalse(lock.isHeld());
        assertFalse(lock.wakeLock.isHeld());

        lock.acquire(50);
        long deadline = System.currentTimeMillis() + 5_000;
        while (lock.isHeld() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertFalse(lock.isHeld());
    }

    @Test
    public void withoutCountingOneReleaseDropsEveryHold() {
        WakeLockManager lock = new WakeLockManager(app, PowerManager.PARTIAL_WAKE_LOCK, "sync");
        lock.setRefCounted(false);
        lock.acquire(60_000);
        lock.acquire(60_000);
        lock.release();
        assertFalse(lock.isHeld());
        assertEquals(0, lock.timesAcquired);
    }
}
