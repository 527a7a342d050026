package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A local GRS config: its name, its cache time and its services by name.
 */
public class LocalConfig {
    private String name;
    private long cacheTime;
    private final Map<String, LocalConfigService> services = new ConcurrentHashMap<>(16);

    public void b(String name) {
        this.name = name;
    }

    public void a(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public LocalConfigService a(String serviceName) {
        return serviceName == null ? null : services.get(serviceName);
    }

    public void a(String serviceName, LocalConfigService service) {
        services.put(serviceName, service);
    }

    /** The config's name; the server query sends it as the app name. */
    public String getCountryCode() {
        return name;
    }
}
