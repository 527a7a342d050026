package com.huawei.hms.framework.network.grs.query;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.network.grs.GrsCallback;
import com.huawei.hms.framework.network.grs.e.GrsResultCache;
import com.huawei.hms.framework.network.grs.e.PreferenceStore;
import com.huawei.hms.framework.network.grs.request.GrsRequestParams;
import com.huawei.hms.framework.network.grs.request.GrsServerBean;
import com.huawei.hms.framework.network.grs.request.TaskHolder;
import com.huawei.hms.framework.network.grs.server.GrsServerLoader;
import com.huawei.hms.framework.network.grs.util.GrsCache;
import com.telnenor.security.StringDecoder;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs GRS queries on a shared thread pool and lets callers with the same parameters share a running query.
 */
public class GrsQueryManager2 {
    /**
     * Shared by all instances. It runs queries, the asyncio wrappers and the work
     * GrsQueryManager.query submits.
     */
    private static final ExecutorService THREAD_POOL =
            ExecutorsUtils.newCachedThreadPool(StringDecoder.decode("}xtzz"));
    /**
     * Holds one holder per parameter key. Entries leave only through removeTask.
     */
    private static final Map<String, TaskHolder> TASKS = new ConcurrentHashMap<String, TaskHolder>(16);
    private static final Object LOCK = new Object();

    private GrsResultCache config;

    /**
     * Runs a query and waits for its result, reusing a running query for the same parameters.
     *
     * @param params request parameters.
     * @param name name passed on to the query.
     * @param holder preference store.
     * @param timeout timeout in seconds; -1 uses the server's value or 10.
     * @return GrsResponse, or null if there is none.
     */
    public GrsResponse queryGrs(final GrsRequestParams params, final String name, final PreferenceStore holder, int timeout) {
        // Waiting callers share one query: the task lookup and submit happen under LOCK, so two
        // callers with the same key never both submit.
        Logger.d(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xtz~") + name);
        final String grsParasKey = params.getBaseInfo().getGrsParasKey(true, true, params.getContext());
        Logger.v(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xtz}") + grsParasKey);
        Future<GrsResponse> future = null;
        synchronized (LOCK) {
            // Without a network no task starts and null is returned.
            if (!NetworkUtil.isNetworkAvailable(params.getContext())) {
                return null;
            }

            final GrsCache.CacheEntry cacheEntry = GrsCache.getEntry(grsParasKey);
            TaskHolder taskHolder = TASKS.get(grsParasKey);
            if (taskHolder != null && taskHolder.isActive()) {
                // There is a query request, and the result is directly requested.
                future = taskHolder.getFuture();
            } else {
                // A valid cache entry with no active task gives null, not a response, so no
                // network query runs while the cache holds.
                if (cacheEntry != null && cacheEntry.isValid()) {
                    return null;
                }

                // No task currently, enable a new task.
                Logger.d(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xtz|"));
                future = THREAD_POOL.submit(new Callable<GrsResponse>() {
                    @Override
                    public GrsResponse call() {
                        // Reads config when the task runs, not when it is submitted.
                        return new GrsQueryManager(params, config).query(THREAD_POOL, name, holder);
                    }
                });
                taskHolder = new TaskHolder(future);
                TASKS.put(grsParasKey, taskHolder);
            }
        }

        // Only -1 is replaced: the server value is used, or 10 seconds. Any other value is used as
        // given.
        if (timeout == -1) {
            GrsServerBean server = GrsServerLoader.getServerBean(params.getContext());
            if (server != null) {
                timeout = server.getTimeout();
            } else {
                timeout = 10;
            }
        }

        Logger.i(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xtzs"), new Object[]{timeout});

        // The wait happens outside LOCK so callers for other keys are not blocked. A timeout does
        // not cancel the future; the task keeps running and stays in TASKS for later callers.
        try {
            return future.get(timeout, TimeUnit.SECONDS); // Wait for the query to complete.
        } catch (CancellationException e) {
            Logger.w(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xt{x"), e);
        } catch (ExecutionException e) {
            Logger.w(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xt{y"), e);
        } catch (InterruptedException e) {
            Logger.w(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xt{z"), e);
            Thread.currentThread().interrupt();
        } catch (TimeoutException e) {
            Logger.w(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xt{{"), e);
        } catch (Exception e) {
            Logger.w(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xtzr"), e);
        }

        return null;
    }

    public void setConfig(GrsResultCache config) {
        this.config = config;
    }

    /**
     * Runs {@link #queryGrs} on the thread pool and hands the result to the callback.
     *
     * @param params    The parameters required to initiate a query.
     * @param callback  Callback when the query gets results.
     * @param serverTag name passed on to the query.
     * @param holder    preference store.
     * @param timeout   Timeout time, unit s.
     */
    public void queryAsync(final GrsRequestParams params, final GrsCallback callback, final String serverTag,
                           final PreferenceStore holder, final int timeout) {
        // The wrapper occupies a pool thread for as long as queryGrs waits.
        THREAD_POOL.execute(new Runnable() {
            @Override
            public void run() {
                notifyCallback(queryGrs(params, serverTag, holder, timeout), callback);
            }
        });
    }

    /**
     * Callback the result to the client.
     *
     * @param grsResponse result to callback.
     * @param cb  callback to notify.
     */
    private void notifyCallback(final GrsResponse grsResponse, final GrsCallback cb) {
        // Without a callback, the result is dropped.
        if (cb == null) {
            return;
        }

        if (null == grsResponse) {
            Logger.v(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xtzx"));
            cb.onFailure();
        } else {
            Logger.v(StringDecoder.decode("}xtzy"), StringDecoder.decode("}xtz\u007f"));
            cb.onSuccess(grsResponse);
        }
    }

    public void removeTask(String grsParasKey) {
        // Removal takes LOCK so it cannot interleave with the lookup and submit in queryGrs.
        synchronized (LOCK) {
        TASKS.remove(grsParasKey);
        }
    }
}
