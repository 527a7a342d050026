/*
 * Caches string lookups in a concurrent map in front of a ConfigProvider built from the context
 * and package name, so each key is resolved at most once while a non-null result exists.
 */
package app.config;

import android.content.Context;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config.api.ConfigReader;

public class CachingConfigSource implements ConfigReader {
    public final ConfigProvider delegate;
    /**
     * Keyed by the key alone, so a later call with a different default still gets the first cached
     * value.
     */
    public final Map<String, String> memoryCache = new ConcurrentHashMap<>();

    public CachingConfigSource(Context context, String packageName) {
        delegate = new ConfigProvider(context, packageName);
    }

    @Override
    public String getString(String key, String defaultValue) {
        String cached = memoryCache.get(key);
        if (cached != null) {
            return cached;
        }

        String result = delegate.getString(key, defaultValue);
        // Null results are not cached, so a missing key is looked up again on every call.
        if (result == null) {
            return defaultValue;
        }

        memoryCache.put(key, result);
        return result;
    }

    @Override
    public String toString() {
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("");
    }
}
