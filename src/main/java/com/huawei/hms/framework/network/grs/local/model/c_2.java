package com.huawei.hms.framework.network.grs.local.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A service of the local config: its name, the country sources it resolves by, its own country
 * groups and its URLs per group id.
 */
public class c_2 {
    private String name;
    private String sources;
    private List<b_2> countryGroups;
    private final Map<String, d_2> details = new ConcurrentHashMap<>(16);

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

    public void a(List<b_2> countryGroups) {
        this.countryGroups = countryGroups;
    }

    public List<b_2> a() {
        return countryGroups;
    }

    public void a(String groupId, d_2 detail) {
        details.put(groupId, detail);
    }

    public d_2 a(String groupId) {
        return groupId == null ? null : details.get(groupId);
    }
}
