package com.huawei.hms.framework.network.grs.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.huawei.hms.feature.dynamic.signature.Base64Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The small utilities: expiry checks, the 503 back-off cache, Base64 and digests. */
@RunWith(RobolectricTestRunner.class)
public class GrsUtilsTest {

    @Test
    public void expiryChecks() {
        long now = System.currentTimeMillis();
        assertTrue(ExpiryChecker.isExpired(null));
        assertTrue(ExpiryChecker.isExpired(now - 1000));
        assertFalse(ExpiryChecker.isExpired(now + 60000));
        assertTrue(ExpiryChecker.isExpiredWithOffset(now + 30000, 60000));
        assertFalse(ExpiryChecker.isExpiredWithOffset(now + 120000, 60000));
    }

    @Test
    public void backOffEntriesHoldForTheirMaxAge() {
        GrsCache.putEntry("fresh", new GrsCache.CacheEntry(5000, SystemClock.elapsedRealtime()));
        GrsCache.putEntry("stale", new GrsCache.CacheEntry(5000, SystemClock.elapsedRealtime() - 10000));
        assertTrue(GrsCache.getEntry("fresh").isValid());
        assertFalse(GrsCache.getEntry("stale").isValid());
        assertNull(GrsCache.getEntry("missing"));
    }

    @Test
    public void base64AndDigests() {
        byte[] data = {0, 1, 2, (byte) 0xff};
        assertArrayEquals(data, Base64Utils.decode(Base64Utils.encode(data)));
        assertEquals(0, Base64Utils.decode("not base64!").length);
        // The digest's charset is a hidden name, which names no charset as it stands.
        assertNull(DigestUtils.hash("value"));
        assertEquals("y\u007fv", DigestUtils.maskString("a"));
    }
}
