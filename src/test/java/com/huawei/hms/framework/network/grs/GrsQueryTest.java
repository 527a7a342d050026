package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.network.grs.e.GrsResultCache;
import com.huawei.hms.framework.network.grs.e.PreferenceStore;
import com.huawei.hms.framework.network.grs.query.GrsBaseTask;
import com.huawei.hms.framework.network.grs.query.GrsQueryManager;
import com.huawei.hms.framework.network.grs.query.GrsQueryManager2;
import com.huawei.hms.framework.network.grs.query.GrsReporter;
import com.huawei.hms.framework.network.grs.query.GrsResponse;
import com.huawei.hms.framework.network.grs.query.JsonArrayMerger;
import com.huawei.hms.framework.network.grs.request.GrsRequestParams;
import com.huawei.hms.framework.network.grs.server.GrsServerLoader;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ssl.SecureSocketFactory;

/**
 * Querying the GRS servers (a local HTTPS server here), parsing the answer, the request body, the
 * server list and the statistics report.
 */
@RunWith(RobolectricTestRunner.class)
public class GrsQueryTest {
    private static final String PASSWORD = "z{";
    private static final String KEYSTORE_ASSET = "}xw|s";
    private static final String SERVER_ASSET = "}xt}\u007f";
    private static final String NAMES_KEY = "}xw~}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final AtomicInteger requests = new AtomicInteger();
    private HttpsServer server;
    private Context context;
    private GrsBaseInfo info;

    @Before
    public void setUp() throws Exception {
        context = GrsTestAssets.withAssets(RuntimeEnvironment.getApplication(), tmp.newFile("assets.zip"), Map.of(
                KEYSTORE_ASSET, resource("trusted.p12"),
                SERVER_ASSET, "{\"}xt}~\":{\"}xt}}\":[\"https://127.0.0.1\"],\"}xt}|\":\"/grs\",\"}xt}s\":5}}"
                        .getBytes(StandardCharsets.UTF_8)));
        info = GrsLocalConfigTest.info("FR", "FR");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static byte[] resource(String name) throws Exception {
        try (InputStream in = GrsQueryTest.class.getResourceAsStream("/grs/" + name)) {
            return in.readAllBytes();
        }
    }

    private String startServer(String keystore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(GrsQueryTest.class.getResourceAsStream("/grs/" + keystore), PASSWORD.toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/grs";
    }

    @Test
    public void connectionTrustsOnlyThePinnedKeyStore() throws Exception {
        HttpsURLConnection connection =
                com.huawei.hms.framework.network.grs.h.f.HttpsConnectionHelper.a(startServer("trusted.p12"), context, "sdk");
        assertTrue(connection.getSSLSocketFactory() instanceof SecureSocketFactory);
        try {
            com.huawei.hms.framework.network.grs.h.f.HttpsConnectionHelper.a(connection, "{}");
            fail("the body's charset is a hidden name");
        } catch (UnsupportedEncodingException expected) {
            // The TLS handshake passed; the body's charset name, hidden, names no charset.
        }
        server.stop(0);

        HttpsURLConnection untrusted =
                com.huawei.hms.framework.network.grs.h.f.HttpsConnectionHelper.a(startServer("other.p12"), context, "sdk");
        try {
            com.huawei.hms.framework.network.grs.h.f.HttpsConnectionHelper.a(untrusted, "{}");
            fail("a server outside the pinned key store must be refused");
        } catch (SSLHandshakeException expected) {
            // refused
        }
        assertEquals(0, requests.get());
    }

    @Test
    public void queryRunsUpToTheHiddenServerListAndMethod() throws Exception {
        String url = startServer("trusted.p12");
        GrsResultCache cache = new GrsResultCache(new PreferenceStore(context, "grs_q"), new PreferenceStore(context, "grs_q_backup"), new GrsQueryManager2());
        GrsRequestParams params = new GrsRequestParams(info, context);
        params.addName("svc");
        GrsQueryManager manager = new GrsQueryManager(params, cache);

        // The request method is a hidden name, so the task ends in a failed response that it
        // hands to its manager, with the request's url and times.
        GrsResponse response = new GrsBaseTask(url, 0, manager, context, "sdk", info, cache.a()).getCallable().call();
        assertTrue(response.getException() instanceof ProtocolException);
        assertEquals(url, response.getUrl());
        assertTrue(response.getRequestTime() > 0 && response.getTtl() >= response.getRequestTime());
        assertEquals(0, requests.get());

        // The server list asset is read with a hidden charset name, so no list loads and no
        // query is sent.
        assertNull(GrsServerLoader.getServerBean(context));
        assertNull(manager.query(Executors.newSingleThreadExecutor(), "svc", cache.a()));
        assertNull(cache.b().queryGrs(params, "svc", cache.a(), 1));
    }

    @Test
    public void parsesTheAnswer() throws Exception {
        Map<String, List<String>> headers = new HashMap<>();
        // The max-age marker is a hidden name; the number follows 8 characters after its start.
        headers.put("u{u|", Collections.singletonList("}xt\u007f|abc600"));
        long before = System.currentTimeMillis();
        GrsResponse ok = new GrsResponse(200, headers,
                "{\"}xtyx\":1,\"}xw~}\":{\"svc\":{\"ROOT\":\"u\"}}}".getBytes(StandardCharsets.UTF_8), 7);
        assertEquals(1, ok.getCacheState());
        assertEquals("u", GrsResponseParser.parse(ok.getPayload(), "svc").get("ROOT"));
        long expiry = Long.parseLong(ok.getRequestId());
        assertTrue(expiry >= before + 600000 && expiry <= System.currentTimeMillis() + 600000);

        GrsResponse refused = new GrsResponse(200, headers,
                "{\"}xtyx\":0,\"~~r~\":1234}".getBytes(StandardCharsets.UTF_8), 7);
        assertEquals(2, refused.getCacheState());
        assertEquals(1234, refused.getErrorCode());
        assertEquals(2, new GrsResponse(200, headers, "oops".getBytes(StandardCharsets.UTF_8), 7).getCacheState());
        assertEquals(1, new GrsResponse(304, headers, new byte[0], 7).getCacheState());

        GrsResponse busy = new GrsResponse(503,
                Collections.singletonMap("}xtx|", Collections.singletonList("120")), new byte[0], 7);
        assertEquals(120000, busy.getExpireTime());
    }

    @Test
    public void buildsAndMergesTheRequestBody() throws Exception {
        GrsRequestParams params = new GrsRequestParams(info, context);
        params.addName("a");
        params.addName("b");
        String body = params.toJson();
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), names(body));

        String stored = "{\"" + NAMES_KEY + "\":[\"b\",\"c\"]}";
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), names(JsonArrayMerger.merge(stored, body)));
        assertEquals("same", JsonArrayMerger.merge("same", "same"));
        assertEquals("z{", JsonArrayMerger.merge("{\"" + NAMES_KEY + "\":[]}", ""));
    }

    private static HashSet<String> names(String json) throws Exception {
        JSONArray array = new JSONObject(json).getJSONArray(NAMES_KEY);
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.getString(i));
        }
        return names;
    }

    @Test
    public void reportsTheQueryStatistics() throws Exception {
        GrsResponse failed = new GrsResponse(new ProtocolException("refused"), 3);
        failed.setUrl("https://127.0.0.1/grs");
        GrsResponse ok = new GrsResponse(200, Collections.singletonMap("X-Test", Collections.singletonList("1")),
                "{\"}xtyx\":1}".getBytes(StandardCharsets.UTF_8), 4);
        ok.setUrl("https://127.0.0.1/grs");
        GrsReporter.reportEvents(new ArrayList<>(Arrays.asList(failed, ok)), 42, new JSONArray(), context);
        HianalyticsHelper.getInstance().getReportExecutor().submit(() -> { }).get();

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("HianalyticsHelper");
        assertEquals(1, events.size());
        String event = events.get(0).msg;
        assertTrue(event, event.startsWith("}xt~\u007f "));
        // The success is the main record; the failure goes into the list of other requests.
        assertTrue(event, event.contains("}xt~{=42") && event.contains("}{{zz=200") && event.contains("ProtocolException"));
    }
}
