package com.huawei.hms.framework.network.grs.util;

import android.os.SystemClock;

import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GRS Cache.
 *
 */
public class GrsCache {
    /**
     * Shared across the process. ConcurrentHashMap allows concurrent get and put without locking,
     * but throws on null keys or entries.
     */
    private static final Map<String, CacheEntry> cache = new ConcurrentHashMap<>(16);

    /**
     * Retrieves an entry from the cache.
     *
     * @param key Cache key
     * @return An entry in the cache, or null if the entry does not exist
     */
    public static CacheEntry getEntry(String key) {
        String tag = StringDecoder.decode("}xvu|");
        Logger.v(tag, StringDecoder.decode("}xvu}") + String.valueOf(cache.size()));
        CacheEntry entry = cache.get(key);
        Logger.v(tag, StringDecoder.decode("}xvus") + String.valueOf(cache.size()));
        return entry;
    }

    /**
     * Adds or replaces an entry to the cache.
     *
     * @param key  Cache key
     * @param entry Entry that needs to be added to the cache
     */
    public static void putEntry(String key, CacheEntry entry) {
        String tag = StringDecoder.decode("}xvu|");
        Logger.v(tag, StringDecoder.decode("}xvur") + String.valueOf(cache.size()));
        // Replaces any existing entry for the key.
        cache.put(key, entry);
        Logger.v(tag, StringDecoder.decode("}xw|{") + String.valueOf(cache.size()));
    }

    /**
     * Cache entity class.
     */
    public static class CacheEntry {
        private final long storedAtMillis;

        private final long maxAgeMillis;

        /**
         * storedAtMillis must be on the SystemClock.elapsedRealtime clock, because isValid
         * measures age against it.
         */
        public CacheEntry(long maxAgeMillis, long storedAtMillis) {
            this.maxAgeMillis = maxAgeMillis;
            this.storedAtMillis = storedAtMillis;
        }

        public boolean isValid() {
            // Calculates the current time elapsed
            long currentAgeMillis = SystemClock.elapsedRealtime() - storedAtMillis;
            // Example: stored at 10,000 with maxAge 5,000, the entry stays valid through 15,000
            // inclusive.
            return currentAgeMillis <= maxAgeMillis;
        }
    }

}
