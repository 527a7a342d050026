package com.huawei.hms.framework.network.grs;

import com.huawei.hms.framework.network.grs.query.GrsResponse;

/** Receives the result of an asynchronous GRS query. */
public interface GrsCallback {
    void onSuccess(GrsResponse response);

    void onFailure();
}
