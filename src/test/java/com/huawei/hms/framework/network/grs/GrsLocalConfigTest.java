package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.huawei.hms.framework.network.grs.f.ArrayConfigParser;
import com.huawei.hms.framework.network.grs.f.CountryResolver;

import java.util.regex.PatternSyntaxException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Resolving a service URL from a local config, and choosing the country it is resolved for. The
 * config's keys are the hidden names, which pass through the decoder as they stand.
 */
@RunWith(RobolectricTestRunner.class)
public class GrsLocalConfigTest {
    // Sources that stand for the fixed country, whose fixed group is "}xwx|".
    private static final String FIXED_SOURCE = "}xw{y";
    private static final String FIXED_GROUP = "}xwx|";

    static final String CONFIG = "{"
            + "\"}xw{|\":[{\"u}z\":\"demo\",\"}xw~}\":[\"svc\"]}],"
            + "\"}xw\u007fr\":["
            + "{\"x\u007fu\":\"grp-eu\",\"u}z\":\"Europe\",\"~~r\u007f\":\"eu\",\"}xw\u007fy\":[\"DE\",\"FR\"]},"
            + "{\"x\u007fu\":\"grp-as\",\"u}z\":\"Asia\",\"~~r\u007f\":\"as\",\"}xw\u007fy\":[\"CN\"]}],"
            + "\"}xw~}\":[{\"u}z\":\"svc\",\"}xwx\u007f\":\"" + FIXED_SOURCE + "\","
            + "\"}xwx~\":["
            + "{\"}xwxx\":\"grp-eu\",\"}xwxs\":{\"ROOT\":\"https://eu.example/\"}},"
            + "{\"}xwxx\":\"" + FIXED_GROUP + "\",\"}xwxs\":{\"ROOT\":\"https://fixed.example/\",\"EMPTY\":\"\"}}]}]}";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    static GrsBaseInfo info(String serCountry, String regCountry) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setAppName("demo");
        info.setSerCountry(serCountry);
        info.setRegCountry(regCountry);
        return info;
    }

    @Test
    public void resolvesAServiceUrlForTheCountryFromTheLocalConfig() {
        ArrayConfigParser config = new ArrayConfigParser(false, true);
        assertEquals(0, config.c(CONFIG));
        assertEquals(0, config.b(CONFIG));
        assertEquals(0, config.f(CONFIG));

        assertEquals("grp-eu", config.a("FR"));
        assertEquals("grp-as", config.a("CN"));
        assertNull(config.a("US"));
        assertEquals("https://fixed.example/", config.a(context, null, info("FR", null), "svc", "ROOT", false));
        // Empty values are dropped; unknown keys and services resolve to nothing.
        assertNull(config.a(context, null, info("FR", null), "svc", "EMPTY", false));
        assertNull(config.a(context, null, info("FR", null), "other", "ROOT", false));
    }

    @Test
    public void effectiveCountry() {
        assertEquals("}xwyz", CountryResolver.b(context, null, FIXED_SOURCE, info("FR", "CN"), false));
        assertNull(CountryResolver.b(context, null, "", info("FR", "CN"), false));
        // A list of sources is split on a hidden pattern, which as it stands is no valid pattern.
        try {
            CountryResolver.b(context, null, "}xv~s,}xv~r", info("FR", "CN"), false);
            fail("the hidden split pattern should not compile");
        } catch (PatternSyntaxException expected) {
            // the walk over the sources stops here
        }
    }
}
