package com.huawei.hms.framework.network.grs.e;

/**
 * Told the state of a cached answer: 1 when it is still served, 2 when it has expired.
 */
public interface CacheStateCallback {
    void a(int state);
}
