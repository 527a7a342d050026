/*
 * Keeps GRS query results in three layers: raw strings in preference store b, a static map f of
 * parsed services shared by every instance, and a per-instance map a of expiry values. All three
 * are keyed by the grs key from getGrsParasKey. b(info, context) fills f and a from storage, the
 * save method writes b and updates f and a from a response, and the read method serves f. Reads
 * and loads ask dispatcher d to refresh in the background through store c when ExpiryChecker finds
 * the entry near expiry.
 */
package com.huawei.hms.framework.network.grs.e;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsResponseParser;
import com.huawei.hms.framework.network.grs.query.GrsQueryManager2;
import com.huawei.hms.framework.network.grs.query.GrsResponse;
import com.huawei.hms.framework.network.grs.request.GrsRequestParams;
import com.huawei.hms.framework.network.grs.util.ExpiryChecker;
import com.telnenor.security.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GrsResultCache {
    private static final String e = "a";
    /**
     * local parsed data kv: grs key, data
     */
    private static final Map<String, Map<String, Map<String, String>>> f = new ConcurrentHashMap(16);
    /**
     * expired data(expired time, already parse to long) kv: grs key, 过期时间
     */
    private final Map<String, Long> a = new ConcurrentHashMap(16);
    private final PreferenceStore c;
    /**
     * 实际的cache(data和缓存时间)
     */
    private final PreferenceStore b;
    private final GrsQueryManager2 d;

    public GrsResultCache(PreferenceStore preferenceStore, PreferenceStore preferenceStore2, GrsQueryManager2 gRSDispatcher) {
        this.c = preferenceStore2;
        this.b = preferenceStore;
        this.d = gRSDispatcher;
        // Hands this cache to the dispatcher before any query runs, so the dispatcher can reach
        // this cache.
        this.d.setConfig(this);
    }

    /**
     * 检查缓存的过期状态并回调结果
     */
    private void a(GrsBaseInfo gRSParam, CacheStateCallback queryCallback, Context context, String str) {
        String grsParasKey = gRSParam.getGrsParasKey(true, true, context);
        Long l = this.a.get(grsParasKey);
        // An expired entry reports 2 and starts no refresh, so the caller must query itself.
        if (ExpiryChecker.isExpired(l)) {//过期了
            queryCallback.a(2);     // 2 代表 缓存 过期
            return;
        }
        // An entry that is still valid but near expiry (offset 300000) is refreshed in the
        // background through store c, and 1 is still reported so the current data is used
        // meanwhile.
        if (ExpiryChecker.isExpiredWithOffset(l, 300000)) {
            GrsRequestParams gRSParams = new GrsRequestParams(gRSParam, context);
            this.d.queryAsync(gRSParams, null, str, this.c, -1);
        }
        queryCallback.a(1);
    }

    /**
     * 异步检查过期缓存
     */
    private void a(GrsBaseInfo gRSParam, String key, Context context) {
        // 缓存时间
        Long l = this.a.get(key);
        // Same near-expiry refresh as the callback variant, but silent; it runs after loading from
        // storage, where no caller waits.
        if (ExpiryChecker.isExpiredWithOffset(l, 300000)) {
            GrsRequestParams gRSParams = new GrsRequestParams(gRSParam, context);
            this.d.queryAsync(gRSParams, null, null, this.c, -1);
        }
    }

    public PreferenceStore a() {
        return this.b;
    }

    public Map<String, String> a(GrsBaseInfo info, String serviceName, CacheStateCallback callback, Context context) {
        // 获得 grs 查询参数的关键字
        String grsParasKey = info.getGrsParasKey(true, true, context);
        Map<String, Map<String, String>> grsServices = f.get(grsParasKey);
        // Without parsed data, an empty map is returned and the callback is never invoked.
        if (grsServices == null || grsServices.isEmpty()) {
            Logger.i(e, StringDecoder.decode("}xw}s") + f.size());
            return new HashMap();
        }
        // 检查过期
        a(info, callback, context, serviceName);
        // Returns null when the key has data but serviceName is not among its services.
        return grsServices.get(serviceName);
    }

    /**
     * 清除缓存
     */
    public void a(GrsBaseInfo info, Context context) {
        String grsParasKey = info.getGrsParasKey(true, true, context);
        String str = StringDecoder.decode("}ysxr");
        // Only the expiry entry is overwritten in storage; the payload stored under the bare key
        // stays.
        this.b.b(grsParasKey + str, StringDecoder.decode("}|w\u007f"));
        this.a.remove(grsParasKey);
        f.remove(grsParasKey);
        Logger.i(e, StringDecoder.decode("}xw}s") + f.size());
        // Drops any pending dispatcher task for this key so it cannot refill what was just
        // cleared.
        this.d.removeTask(grsParasKey);
    }

    public void a(GrsBaseInfo gRSParam, GrsResponse gRSResponse, Context context, GrsRequestParams gRSParams) {
        // A response with cache state 2 leaves storage, f and a untouched.
        if (gRSResponse.getCacheState() == 2) {
            Logger.w(e, StringDecoder.decode("}xw}r"));
            return;
        }
        // Results are stored per grs key and cached only when the params hold no names. Otherwise they
        // go under fixed keys, and f and a are left alone.
        if (gRSParams.getNames().size() == 0) {
            // 获得 grs 查询参数的关键字
            String grsParasKey = gRSParam.getGrsParasKey(true, true, context);
            if (gRSResponse.isNotModified()) {
                // When the answer is not modified, the body already in storage is parsed again instead of the
                // response body.
                String string = this.b.a(grsParasKey, StringDecoder.decode("z{"));
                f.put(grsParasKey, GrsResponseParser.parse(string));
            } else {
                // 把 grs 查询结果放入存储
                this.b.b(grsParasKey, gRSResponse.getPayload());
                // 更新本地缓存
                f.put(grsParasKey, GrsResponseParser.parse(gRSResponse.getPayload()));
            }
            if (!TextUtils.isEmpty(gRSResponse.getResponseBody())) {
                this.b.b(grsParasKey + StringDecoder.decode("}xv\u007fs"), gRSResponse.getResponseBody());
            }
            // The request id is stored beside the payload and is later read back by b(info,
            // context) as this key's expiry value.
            this.b.b(grsParasKey + StringDecoder.decode("}ysxr"), gRSResponse.getRequestId());
            // The request id (expiry) must be a decimal long. parseLong throws otherwise, after storage has already
            // been written.
            Map<String, Long> map = this.a;
            // 更新过期时间
            map.put(grsParasKey, Long.parseLong(gRSResponse.getRequestId()));
        } else {
            // These fixed keys are shared by every named query, so each such response replaces the
            // previous one.
            this.b.b(StringDecoder.decode("}xw~{"), gRSResponse.getPayload());
            this.b.b(StringDecoder.decode("}xw~z"), gRSResponse.getRequestId());
        }
        Logger.i(e, StringDecoder.decode("}xw}s") + f.size());
    }

    public GrsQueryManager2 b() {
        return this.d;
    }

    /**
     * 读取内部存储的预缓存信息
     */
    public void b(GrsBaseInfo info, Context appContext) {
        // 获得 grs 查询参数的关键字
        String grsParasKey = info.getGrsParasKey(true, true, appContext);
        // Loads whatever was last saved for this key; the same value is re-parsed here and in the
        // not-modified branch of the save method.
        String string = this.b.a(grsParasKey, StringDecoder.decode("z{"));
        String string2 = this.b.a(grsParasKey + StringDecoder.decode("}ysxr"),
                StringDecoder.decode("}|w\u007f"));
        // j stays 0 when the stored value is empty, fails the pattern, or throws
        // NumberFormatException on parsing.
        long j = 0;
        if (!TextUtils.isEmpty(string2) && string2.matches(StringDecoder.decode("}xv\u007f}"))) {
            try {
                j = Long.parseLong(string2);
            } catch (NumberFormatException ex) {
                Logger.w(e, StringDecoder.decode("}xw~y"), ex);
            }
        }
        // The parse result is put into f even when storage held only the default value.
        f.put(grsParasKey, GrsResponseParser.parse(string));
        Logger.i(e, StringDecoder.decode("}xw}s") + f.size());
        this.a.put(grsParasKey, j);
        // Runs after a has been filled, so the near-expiry check sees the value just loaded.
        a(info, grsParasKey, appContext);
    }

    public PreferenceStore c() {
        return this.c;
    }
}
