package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.huawei.hms.framework.network.grs.e.GrsResultCache;
import com.huawei.hms.framework.network.grs.e.PreferenceStore;
import com.huawei.hms.framework.network.grs.query.GrsQueryManager2;
import com.huawei.hms.framework.network.grs.query.GrsResponse;
import com.huawei.hms.framework.network.grs.query.GrsValueFetcher;
import com.huawei.hms.framework.network.grs.request.GrsRequestParams;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Keeping resolved URLs in preferences, and reading one cached server value with refresh. */
@RunWith(RobolectricTestRunner.class)
public class GrsCacheTest {
    private static final String PAYLOAD = "{\"svc\":{\"ROOT\":\"https://eu.example/\"}}";

    private Context context;
    private GrsBaseInfo info;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        info = GrsLocalConfigTest.info("FR", "FR");
    }

    private GrsResultCache newCache() {
        return new GrsResultCache(new PreferenceStore(context, "grs_sp"), new PreferenceStore(context, "grs_backup"), new GrsQueryManager2());
    }

    private static GrsResponse answer(String payload) {
        // Any header lets the response set its expiry: one day when no cache header is given.
        byte[] body = ("{\"}xtyx\":1,\"}xw~}\":" + payload + "}").getBytes(StandardCharsets.UTF_8);
        return new GrsResponse(200, Collections.singletonMap("X-Test", Collections.singletonList("1")), body, 5);
    }

    @Test
    public void keepsResolvedUrlsInPreferences() {
        GrsResultCache cache = newCache();
        cache.a(info, answer(PAYLOAD), context, new GrsRequestParams(info, context));
        List<Integer> states = new ArrayList<>();
        Map<String, String> urls = cache.a(info, "svc", states::add, context);
        assertEquals("https://eu.example/", urls.get("ROOT"));
        assertEquals(Collections.singletonList(1), states);
        String stored = new PreferenceStore(context, "grs_sp").a(info.getGrsParasKey(true, true, context), null);
        assertEquals("https://eu.example/", GrsResponseParser.parse(stored, "svc").get("ROOT"));

        // A new cache loads the stored answer; the stored expiry is matched against a hidden
        // pattern that no number matches as it stands, so the loaded answer counts as expired.
        GrsResultCache reloaded = newCache();
        reloaded.b(info, context);
        states.clear();
        assertEquals("https://eu.example/", reloaded.a(info, "svc", states::add, context).get("ROOT"));
        assertEquals(Collections.singletonList(2), states);

        reloaded.a(info, context);
        assertTrue(reloaded.a(info, "svc", states::add, context).isEmpty());
    }

    @Test
    public void answersForNamedServicesGoUnderTheFixedKeys() {
        GrsResultCache cache = newCache();
        GrsRequestParams params = new GrsRequestParams(info, context);
        params.addName("svc");
        cache.a(info, answer(PAYLOAD), context, params);
        assertEquals("https://eu.example/", GrsResponseParser.parse(cache.a().a("}xw~{", null), "svc").get("ROOT"));
        assertTrue(cache.a(info, "svc", state -> { }, context).isEmpty());
    }

    @Test
    public void aNewAppVersionWipesTheStore() {
        new PreferenceStore(context, "grs_version").b("key", "value");
        assertEquals("value", new PreferenceStore(context, "grs_version").a("key", null));
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode++;
        assertNull(new PreferenceStore(context, "grs_version").a("key", null));
    }

    @Test
    public void readsOneCachedServerValueWithRefresh() {
        GrsResultCache cache = newCache();
        cache.a().b("}xw~{", "{\"}xttz\":{\"~y{x\":\"DE\"}}");
        // The stored value has expired, so a refresh runs in this thread first; no server list
        // loads, the query gives nothing and the cached value stands.
        assertEquals("DE", new GrsValueFetcher(context, cache, info).getValue(true));
        assertEquals("DE", new GrsValueFetcher(context, cache, info).getValue(false));
    }
}
