package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.common.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the payload of a GRS answer: an object of services, each an object of key to URL.
 */
public class GrsResponseParser {
    private static final String TAG = "GrsResponseParser";

    /** Service to key to URL; empty, never null, when the payload does not parse. */
    public static Map<String, Map<String, String>> parse(String payload) {
        Map<String, Map<String, String>> services = new HashMap<>(16);
        try {
            JSONObject root = new JSONObject(payload);
            Iterator<String> names = root.keys();
            while (names.hasNext()) {
                String name = names.next();
                JSONObject service = root.getJSONObject(name);
                Map<String, String> urls = new HashMap<>(16);
                Iterator<String> keys = service.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    urls.put(key, service.getString(key));
                }
                services.put(name, urls);
            }
        } catch (JSONException | NullPointerException e) {
            Logger.w(TAG, "payload does not parse: %s", e.getMessage());
            services.clear();
        }
        return services;
    }

    /** The URLs of one service; empty, never null, when the payload does not hold it. */
    public static Map<String, String> parse(String payload, String service) {
        Map<String, String> urls = parse(payload).get(service);
        return urls == null ? new HashMap<String, String>() : urls;
    }
}
