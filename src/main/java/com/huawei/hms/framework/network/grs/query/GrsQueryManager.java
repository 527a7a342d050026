/*
 * Queries a list of GRS servers for one request. The constructor builds one request URL per
 * accepted server and reads cached parameters. query() then submits one task per URL to the
 * caller's thread pool, waiting briefly on each before starting the next, and finally waits on all
 * outstanding futures until one succeeds. Each task is given this manager and can report back
 * through addResult, which records every response, keeps the first success or not-modified
 * response, writes it through clientConfig and cancels the other futures. The futures map and the
 * result list are shared between the querying thread and those callbacks, and query() clears the
 * result list after reporting.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.e.PreferenceStore;
import com.huawei.hms.framework.network.grs.f.LocalConfigRegistry;
import com.huawei.hms.framework.network.grs.request.GrsRequestParams;
import com.huawei.hms.framework.network.grs.request.GrsServerBean;
import com.huawei.hms.framework.network.grs.server.GrsServerLoader;
import com.huawei.hms.framework.network.grs.util.GrsCache;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

/**
 * GRS request management class, which is used to manage the query, request, and retry policies of GRS requests.
 */
public class GrsQueryManager {

    private static final String TAG = "c";

    /**
     * Futures keyed by request URL, one per submitted URL. addResult cancels every entry whose key
     * differs from the winning response's URL. ConcurrentHashMap iteration does not follow
     * submission order, so waitForResults may visit these futures in any order.
     */
    private final Map<String, Future<GrsResponse>> futures = new ConcurrentHashMap<String, Future<GrsResponse>>(16);

    /**
     * Every response passed to addResult, in arrival order. query() copies this list for reporting
     * and then clears it.
     */
    private final List<GrsResponse> result = new CopyOnWriteArrayList<GrsResponse>();

    private final JSONArray stats = new JSONArray();

    /**
     * Filled once in the constructor with at most ten entries, because initRequestUrls throws on
     * longer server lists. An empty list makes query() return null.
     */
    private final List<String> requestUrls = new CopyOnWriteArrayList<String>();

    private final GrsRequestParams requestInfo;

    private final GrsBaseInfo grsBaseInfo;

    private final Context context;

    /**
     * Overwritten in the constructor by loadCachedParams, which passes this same constant as its
     * default.
     */
    private String cachedParams = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{");

    private final com.huawei.hms.framework.network.grs.e.GrsResultCache clientConfig;

    /**
     * First success or not-modified response seen by addResult. Nothing in this class resets it,
     * so once it is set every later addResult call only records the response.
     */
    private GrsResponse finalResult;

    /**
     * How long queryServers waits on each URL before submitting the next one, while the earlier
     * task keeps running.
     */
    private long timeoutSeconds = 1L;

    /**
     * Both init steps read grsBaseInfo and context, so these fields must be assigned first. An
     * IllegalArgumentException from initRequestUrls escapes the constructor.
     */
    public GrsQueryManager(GrsRequestParams requestInfo, com.huawei.hms.framework.network.grs.e.GrsResultCache clientConfig) {
        this.requestInfo = requestInfo;
        this.grsBaseInfo = requestInfo.getBaseInfo();
        this.context = requestInfo.getContext();
        this.clientConfig = clientConfig;
        initRequestUrls();
        loadCachedParams();
    }

    public void applyServerBean(GrsServerBean serverBean) {
    }

    /**
     * Staggered fan-out: it submits URL i, waits up to timeoutSeconds, and moves on to URL i+1
     * only if the URL was empty, the wait timed out, the task threw, or the response was neither
     * success nor not-modified. For example, with three URLs where the first times out after 1 s
     * and the second returns a success response, the third is never submitted.
     */
    private GrsResponse queryServers(ExecutorService threadPool, List<String> serverList, String serviceName,
                                     PreferenceStore preferenceStore) {
        GrsResponse finalResponse = null;
        for (int i = 0; i < serverList.size(); i++) {
            String url = serverList.get(i);
            // Cancellation and interruption also end the loop.
            boolean completed = true;
            if (!TextUtils.isEmpty(url)) {
                GrsBaseTask task = new GrsBaseTask(url, i, this, this.context, serviceName, grsBaseInfo,
                        preferenceStore);
                Future<GrsResponse> future = threadPool.submit(task.getCallable());
                // The future is registered before the wait so that addResult can cancel it if
                // another URL succeeds first.
                futures.put(url, future);

                try {
                    // Each wait overwrites finalResponse, so a failed response from the last URL
                    // tried becomes the loop's result.
                    finalResponse = future.get(timeoutSeconds, TimeUnit.SECONDS);
                    if (finalResponse != null && (finalResponse.isSuccess() || finalResponse.isNotModified())) {
                        Logger.i(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwuy"));
                    } else {
                        completed = false;
                    }
                } catch (CancellationException ce) {
                    Logger.i(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwu}"));
                } catch (ExecutionException ee) {
                    Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwu~"), ee);
                    completed = false;
                } catch (InterruptedException ine) {
                    Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwu\u007f"), ine);
                    // Restores the interrupt flag; completed stays true, so the loop stops
                    // submitting URLs.
                    Thread.currentThread().interrupt();
                } catch (TimeoutException te) {
                    Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwux"));
                    completed = false;
                }
            } else {
                completed = false;
            }
            if (completed) {
                Logger.v(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwu|"));
                break;
            }
        }

        // This call also runs after a success; waitForResults then returns that response at once
        // because its loop condition is already false.
        finalResponse = waitForResults(finalResponse);
        return finalResponse;
    }

    /**
     * Builds the request URL and adds it to the request list.
     */
    private void addRequestUrl(String serviceName, String url) {

        // For server S, service N and joined parameters P, the URL is S+N, followed by the
        // separator constant and P only when P is non-empty.
        StringBuilder paraJoint = new StringBuilder();
        paraJoint.append(url);
        paraJoint.append(serviceName);

        // The country code comes from local config; an empty parameter string leaves the URL with
        // no query part.
        String grsQueryUrl = grsBaseInfo.getGrsReqParamJoint(false, false, getCountryCode(), context);
        if (!TextUtils.isEmpty(grsQueryUrl)) {
            String queryUrl = "z{p}";
            paraJoint.append(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(queryUrl)).append(grsQueryUrl);
        }
        requestUrls.add(paraJoint.toString());
    }

    /**
     * Waits for the result of tasks in the thread pool to be run.
     * The expected FinalResult is available or all tasks are inactive.
     *
     * @param finalResponse Result of the initial traversal.
     * @return Final result
     */
    private GrsResponse waitForResults(GrsResponse finalResponse) {
        GrsResponse grsResponse = finalResponse;
        Iterator<Map.Entry<String, Future<GrsResponse>>> iter = futures.entrySet().iterator();
        // Stops at the first success or not-modified result, or once every future has been
        // visited. Each visited future's outcome replaces grsResponse, so a later failure can
        // overwrite an earlier failure but can never replace a success.
        while (iter.hasNext() && !(grsResponse != null && (grsResponse.isSuccess() || grsResponse.isNotModified()))) {
            Map.Entry<String, Future<GrsResponse>> entry = iter.next();
            Future<GrsResponse> future = entry.getValue();
            try {
                // Futures that addResult cancelled throw CancellationException here and leave the
                // previous response in place; futures that have already completed return
                // immediately.
                grsResponse = future.get(40000, TimeUnit.MILLISECONDS);
            } catch (CancellationException ce) {
                Logger.i(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|z"));
            } catch (ExecutionException ee) {
                Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|{"), ee);
            } catch (InterruptedException ie) {
                Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwur"), ie);
                Thread.currentThread().interrupt();
            } catch (TimeoutException te) {
                Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwus"));
                // A task that runs past 40 s is cancelled with interruption, so it does not keep
                // running after the query returns.
                if (!entry.getValue().isCancelled()) {
                    entry.getValue().cancel(true);
                }
            }
        }
        return grsResponse;
    }

    /**
     * Leaves requestUrls empty when there is no server bean or its list is null or empty. It
     * throws for more than ten servers and skips, with a warning, any server that lacks the
     * required prefix. List order is kept, so the first listed server is tried first.
     */
    private void initRequestUrls() {
        GrsServerBean serverBean = GrsServerLoader.getServerBean(context);
        if (serverBean == null) {
            Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|y"));
            return;
        }

        applyServerBean(serverBean);

        List<String> serverList = serverBean.getServerUrls();
        if (serverList == null || serverList.size() <= 0) {
            Logger.v(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt||"));
            return;
        }

        if (serverList.size() > 10) {
            throw new IllegalArgumentException(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|}"));
        }

        String serviceName = serverBean.getServiceName();
        if (serverList.size() > 0) {
            for (String server : serverList) {
                String grsHttps = "}xt|x";
                if (!server.startsWith(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(grsHttps))) {
                    Logger.w(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|\u007f"));
                    continue;
                }
                this.addRequestUrl(serviceName, server);
            }
        }
        Logger.v(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|~"), requestUrls);
    }

    /**
     * Looks up the parameters key plus a fixed suffix, using the same default constant as the
     * field initialiser.
     */
    private void loadCachedParams() {
        String grsParasKey = grsBaseInfo.getGrsParasKey(true, true, this.context);
        cachedParams = clientConfig.a().a(grsParasKey + dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv\u007fs"),
                dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{"));
    }

    /**
     * Falls back to the default constant when no registry exists for this package or the registry
     * yields no config.
     */
    private String getCountryCode() {
        LocalConfigRegistry configLoader = LocalConfigRegistry.a(context.getPackageName());
        com.huawei.hms.framework.network.grs.local.model.LocalConfig resolve = null;
        if (configLoader != null) {
            resolve = configLoader.a();
        }

        String countryCode;
        if (resolve != null) {
            countryCode = resolve.getCountryCode();
            Logger.v(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|s"), countryCode);
        } else {
            countryCode = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{");
        }
        return countryCode;
    }

    /**
     * Returns null without reporting when no URL was built. Otherwise the measured time covers
     * both the staggered submissions and the final wait, and a null response is logged as status
     * 0.
     */
    public GrsResponse query(ExecutorService threadPool, String serviceName, PreferenceStore preferenceStore) {
        if (requestUrls.isEmpty()) {
            return null;
        }

        long queryStart = SystemClock.elapsedRealtime();
        GrsResponse response = queryServers(threadPool, requestUrls, serviceName, preferenceStore);

        int httpCode = response == null ? 0 : response.getStatusCode();
        Logger.i(TAG, "use 2.0 interface return http's code is\uff1a{%d}", httpCode);
        long queryCost = SystemClock.elapsedRealtime() - queryStart;
        // The result list is copied before reporting and cleared afterwards, so the next query
        // starts with an empty list.
        GrsReporter.reportEvents(new ArrayList<GrsResponse>(result), queryCost, stats, context);
        result.clear();
        return response;
    }

    /**
     * get cachedParams
     */
    public String getCachedParams() {
        return cachedParams;
    }

    /**
     * Synchronized so that two concurrent tasks cannot both become finalResult. Every response is
     * recorded for reporting first, including responses that are ignored afterwards.
     */
    public synchronized void addResult(GrsResponse grsResponse) {
        result.add(grsResponse);
        if (finalResult != null && (finalResult.isSuccess() || finalResult.isNotModified())) {
            Logger.v(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt|r"));
            return;
        }
        // A service-unavailable response stores a cache entry for the parameters key, holding the
        // response's expire time and the current elapsed time. It is not treated as a result.
        if (grsResponse.isServiceUnavailable()) {
            Logger.i(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt}{"));
            GrsCache.putEntry(grsBaseInfo.getGrsParasKey(true, true, context),new GrsCache.CacheEntry(grsResponse.getExpireTime(),
                    SystemClock.elapsedRealtime()));
            return;
        }
        if (grsResponse.isNotModified()) {
            Logger.i(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt}z"));
        }
        if (grsResponse.isSuccess() || grsResponse.isNotModified()) {
            finalResult = grsResponse;
            // Only the chosen response reaches clientConfig, because later responses are dropped
            // by the finalResult check above.
            clientConfig.a(grsBaseInfo, grsResponse, context,requestInfo);
            for (Map.Entry<String, Future<GrsResponse>> future : futures.entrySet()) {
                // The winner's own future is spared by comparing its URL with the map keys. This
                // works only when the response URL equals the request URL it was submitted under.
                if (!future.getKey().equals(grsResponse.getUrl())) {
                    if (!future.getValue().isCancelled()) {
                        Logger.i(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt}x"));
                        future.getValue().cancel(true);
                    }
                }
            }
        } else {
            Logger.v(TAG, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xt}y"));
        }
    }
}
