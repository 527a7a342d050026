package com.huawei.hms.framework.network.grs.local.model;

import java.util.Map;

/**
 * The URLs of a service for one country group, by key.
 */
public class CountryGroupUrls {
    private String groupId;
    private Map<String, String> urls;

    public void a(String groupId) {
        this.groupId = groupId;
    }

    public String b() {
        return groupId;
    }

    public void a(Map<String, String> urls) {
        this.urls = urls;
    }

    public Map<String, String> a() {
        return urls;
    }
}
