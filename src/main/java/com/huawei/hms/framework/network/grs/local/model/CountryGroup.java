package com.huawei.hms.framework.network.grs.local.model;

import java.util.HashSet;
import java.util.Set;

/**
 * A country group: its id, name, description and the countries it holds.
 */
public class CountryGroup {
    private String id;
    private String name;
    private String description;
    private Set<String> countries = new HashSet<>(16);

    public void b(String id) {
        this.id = id;
    }

    public String b() {
        return id;
    }

    public void c(String name) {
        this.name = name;
    }

    public void a(String description) {
        this.description = description;
    }

    public void a(Set<String> countries) {
        this.countries = countries;
    }

    public Set<String> a() {
        return countries;
    }
}
