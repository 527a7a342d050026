package com.huawei.hms.framework.network.grs.query;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.e.PreferenceStore;

import java.util.concurrent.Callable;

/**
 * One request to one GRS server; getCallable gives the task that sends it.
 */
public class GrsBaseTask {
    private final String url;
    private final int index;
    private final GrsQueryManager queryManager;
    private final Context context;
    private final String grsParasKey;
    private final GrsBaseInfo grsBaseInfo;
    private final PreferenceStore preferenceStore;

    public GrsBaseTask(String url, int index, GrsQueryManager queryManager, Context context, String grsParasKey,
                       GrsBaseInfo grsBaseInfo, PreferenceStore preferenceStore) {
        this.url = url;
        this.index = index;
        this.queryManager = queryManager;
        this.context = context;
        this.grsParasKey = grsParasKey;
        this.grsBaseInfo = grsBaseInfo;
        this.preferenceStore = preferenceStore;
    }

    public Callable<GrsResponse> getCallable() {
        return new HttpRequestTask(url, index, queryManager, context, grsParasKey, grsBaseInfo, preferenceStore);
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public GrsQueryManager getQueryManager() {
        return queryManager;
    }

    public Context getContext() {
        return context;
    }

    public String getGrsParasKey() {
        return grsParasKey;
    }

    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }
}
