package com.huawei.hms.framework.network.grs.request;

import java.util.List;

/**
 * The GRS server list from the server asset: the server URLs, the service path appended to each
 * and the query timeout in seconds. The loader sets them under the asset's names (names, value,
 * count).
 */
public class GrsServerBean {
    private List<String> serverUrls;
    private String serviceName;
    private int timeout;

    public void setNames(List<String> names) {
        this.serverUrls = names;
    }

    public void setValue(String value) {
        this.serviceName = value;
    }

    public void setCount(int count) {
        this.timeout = count;
    }

    public List<String> getServerUrls() {
        return serverUrls;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getTimeout() {
        return timeout;
    }
}
