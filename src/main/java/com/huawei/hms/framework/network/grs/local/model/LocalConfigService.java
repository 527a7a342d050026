package com.huawei.hms.framework.network.grs.local.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A service of the local config: its name, the country sources it resolves by, its own country
 * groups and its URLs per group id.
 */
public class LocalConfigService {
    private String name;
    private String sources;
    private List<CountryGroup> countryGroups;
    private final Map<String, CountryGroupUrls> details = new ConcurrentHashMap<>(16);

    public void b(String name) {
        this.name = name;
    }

    public void c(String sources) {
        this.sources = sources;
    }

    /** The country sources set by c(String). */
    public String b() {
        return sources;
    }

    public void a(List<CountryGroup> countryGroups) {
        this.countryGroups = countryGroups;
    }

    public List<CountryGroup> a() {
        return countryGroups;
    }

    public void a(String groupId, CountryGroupUrls detail) {
        details.put(groupId, detail);
    }

    public CountryGroupUrls a(String groupId) {
        return groupId == null ? null : details.get(groupId);
    }
}
