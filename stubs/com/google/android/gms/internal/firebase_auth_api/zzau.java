package com.google.android.gms.internal.firebase_auth_api;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for firebase-auth's internal immutable map (firebase-auth is not served): an
 * unmodifiable copy of the map it is made from.
 */
public final class zzau<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    private zzau(Map<K, V> map) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static <K, V> zzau<K, V> zza(Map<? extends K, ? extends V> map) {
        return new zzau<>(new LinkedHashMap<K, V>(map));
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
