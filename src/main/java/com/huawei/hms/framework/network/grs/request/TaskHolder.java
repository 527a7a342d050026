package com.huawei.hms.framework.network.grs.request;

import com.huawei.hms.framework.network.grs.query.GrsResponse;

import java.util.concurrent.Future;

/**
 * A running GRS query that callers with the same parameters share.
 */
public class TaskHolder {
    private final Future<GrsResponse> future;

    public TaskHolder(Future<GrsResponse> future) {
        this.future = future;
    }

    /** Active while the query has not finished. */
    public boolean isActive() {
        return !future.isDone();
    }

    public Future<GrsResponse> getFuture() {
        return future;
    }
}
