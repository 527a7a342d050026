/*
 * Returns one value from the locally stored GRS payload. When that value is missing or
 * ExpiryChecker reports the stored expiry as expired, it starts a fresh GRS query either on the
 * calling thread or asynchronously. Before querying, it merges this request's parameters into the
 * stored parameters JSON so they persist across calls. Only the synchronous path can replace the
 * returned value; the asynchronous path returns the cached one, which may be empty.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsResponseParser;
import com.huawei.hms.framework.network.grs.e.GrsResultCache;
import com.huawei.hms.framework.network.grs.e.PreferenceStore;
import com.huawei.hms.framework.network.grs.request.GrsRequestParams;
import com.huawei.hms.framework.network.grs.util.ExpiryChecker;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Map;

import org.json.JSONException;

/**
 * Value fetcher
 */
public class GrsValueFetcher {

    private final Context context;

    private final GrsBaseInfo grsBaseInfo;

    private final GrsResultCache clientConfig;

    public GrsValueFetcher(Context context, GrsResultCache clientConfig, GrsBaseInfo grsBaseInfo) {
        this.context = context;
        this.grsBaseInfo = grsBaseInfo;
        this.clientConfig = clientConfig;
    }

    /**
     * runInCurrentThread chooses between a blocking query that can refresh the returned value and
     * a fire-and-forget query whose result this call never sees.
     */
    public String getValue(boolean runInCurrentThread) {
        PreferenceStore preferenceStore = clientConfig.a();
        String grsParasKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw~{");
        String defaultValue = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{");
        String grsParasValue = preferenceStore.a(grsParasKey, defaultValue);
        String value = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xttz");
        // Parses the stored payload for the service name held in value. rsp is null or empty when
        // nothing is cached, which forces a query below.
        Map<String, String> resultMap = GrsResponseParser.parse(grsParasValue, value);
        String key = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~y{x");
        String rsp = resultMap.get(key);
        String msg = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xtty") + rsp;
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xttx");
        Logger.i(tag, msg);

        // Stays 0 when the stored expiry is empty, fails the pattern or does not parse.
        long localExpire = 0;
        String expireTime = clientConfig.a().a(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw~z"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}|w\u007f"));
        if (!TextUtils.isEmpty(expireTime) && expireTime.matches(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv\u007f}"))) {
            try {
                localExpire = Long.parseLong(expireTime);
            } catch (NumberFormatException e) {
                Logger.w(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw~y"), e);
            }
        }

        if (TextUtils.isEmpty(rsp) || ExpiryChecker.isExpired(localExpire)) {
            GrsRequestParams grsRequestParams = new GrsRequestParams(grsBaseInfo, context);
            grsRequestParams.addName(value);
            PreferenceStore store = clientConfig.c();
            if (store != null) {
                String paramsJsonString = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw~}");
                String grsParams = store.a(paramsJsonString, defaultValue);
                String mergeJsonStr = null;
                try {
                    // On a JSON error mergeJsonStr stays null, so the stored parameters are left
                    // untouched.
                    mergeJsonStr = JsonArrayMerger.merge(grsParams,grsRequestParams.toJson());

                } catch (JSONException e) {
                    Logger.w(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xtt\u007f"),
                        StringUtils.anonymizeMessage(e.getMessage()));
                }
                if (!TextUtils.isEmpty(mergeJsonStr)) {
                    store.b(paramsJsonString, mergeJsonStr);
                }
            }
            if (runInCurrentThread) {
                GrsResponse response = clientConfig.b()
                    .queryGrs(grsRequestParams, value, store,-1);
                // A null response keeps the cached rsp, so the caller may still get a stale or
                // empty value.
                if (response != null) {
                    Map<String, String> maps = GrsResponseParser.parse(response.getPayload(), value);
                    rsp = maps.get(key);
                }
                Logger.i(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xtt~") + rsp);
            } else {
                Logger.i(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xtt}"));
                // No callback is passed, so this call returns the cached rsp whatever the query's
                // outcome.
                clientConfig.b().queryAsync(grsRequestParams, null,
                        dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xttz"), store,-1);
            }
        }

        return rsp;
    }

}
