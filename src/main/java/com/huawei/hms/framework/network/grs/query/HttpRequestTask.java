/*
 * Performs one HTTPS request for a GRS query on a worker thread and wraps the outcome in a
 * GrsResponse. call() gets a connection from HttpsConnectionHelper, sets headers including one
 * whose value comes from the query manager's cached params, connects, reads the body only on
 * status 200, and times the request. Both success and IOException paths produce a response that is
 * stamped with URL, index and times, then passed to the query manager's addResult when a manager
 * is present.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.e.PreferenceStore;
import com.huawei.hms.framework.network.grs.h.f.HttpsConnectionHelper;
import com.telnenor.security.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

/**
 * Http network request processing.
 */
public class HttpRequestTask extends GrsBaseTask implements Callable<GrsResponse> {
    private static final String TAG = "f";

    public HttpRequestTask(String uri, int len, GrsQueryManager manager, Context context, String grsParasKey,
                           GrsBaseInfo grsInfo, PreferenceStore preferenceStore) {
        super(uri, len, manager, context, grsParasKey, grsInfo, preferenceStore);
    }

    @Override
    public GrsResponse call() {
        // Null is returned only when no connection can be built; that exit skips addResult, so the
        // manager records no result for it.
        Logger.i(TAG, StringDecoder.decode("}xt{}"));
        InputStream inputStream = null;
        byte[] bytes = null;
        HttpsURLConnection connection = null;
        long startTime = 0L;
        long endTime = 0L;
        long now = 0L;
        GrsResponse response;

        try {
            // The monotonic elapsedRealtime clock gives the duration, so wall-clock changes do not
            // skew it; currentTimeMillis gives the start and end stamps.
            now = SystemClock.elapsedRealtime();
            startTime = System.currentTimeMillis();
            connection = HttpsConnectionHelper.a(this.getUrl(), this.getContext(), this.getGrsParasKey());
            if (connection == null) {
                Logger.w(TAG, StringDecoder.decode("}xt{|"));
                return null;
            }

            connection.setRequestProperty(StringDecoder.decode("xrrt"), StringDecoder.decode("}zqxx"));
            connection.setRequestProperty(StringDecoder.decode("}zqx~"), StringDecoder.decode("}zqx}"));
            connection.setRequestMethod(StringDecoder.decode("{~zy"));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            final GrsQueryManager queryManager = this.getQueryManager();
            String defaultValue = StringDecoder.decode("z{");
            String etagVal = defaultValue;
            // Without a manager the default value is kept, and the empty check below then swaps in
            // the fixed fallback.
            if (queryManager != null) {
                etagVal = this.getQueryManager().getCachedParams();
            }

            String useEtag = StringDecoder.decode("}xt{s");
            if (TextUtils.isEmpty(etagVal)) {
                etagVal = StringDecoder.decode("}{{|\u007f");
            }

            connection.setRequestProperty(useEtag, etagVal);
            connection.connect();
            HttpsConnectionHelper.a(connection,
                    this.getPreferenceStore().a(StringDecoder.decode("}xw~}"), defaultValue));
            int responseCode = connection.getResponseCode();
            Logger.i(TAG, StringDecoder.decode("}xt{r") + responseCode);
            // Any other status leaves bytes null, so the response gets an empty body but still
            // keeps the code and headers.
            if (responseCode == 200) {
                try {
                    inputStream = connection.getInputStream();
                    bytes = IoUtils.toByteArray(inputStream);
                } finally {
                    IoUtils.closeSecure(inputStream);
                }
            }

            Map<String, List<String>> headers = connection.getHeaderFields();
            connection.disconnect();
            long elapsedEnd = SystemClock.elapsedRealtime();
            endTime = System.currentTimeMillis();
            byte[] body;
            if (bytes == null) {
                body = new byte[0];
            } else {
                body = bytes;
            }
            // For example, now = 1000 and elapsedEnd = 1250 give a recorded duration of 250 ms.
            response = new GrsResponse(responseCode, headers, body, elapsedEnd - now);
        } catch (IOException e) {
            long elapsedEnd = SystemClock.elapsedRealtime();
            endTime = System.currentTimeMillis();
            Logger.w(TAG, StringDecoder.decode("}xtt{"), e);
            response = new GrsResponse(e, elapsedEnd - now);
        } finally {
            // Errors from disconnect are caught and logged so they cannot replace the response or
            // an exception already in flight.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (RuntimeException e) {
                    Logger.w(TAG, StringDecoder.decode("}xt{~"));
                } catch (Throwable e) {
                    Logger.w(TAG, StringDecoder.decode("}xt{\u007f"));
                }
            }

        }

        response.setUrl(this.getUrl());
        response.setMaxRetries(this.getIndex());
        response.setRequestTime(startTime);
        // The wall-clock end time taken on either path is what is passed to setTtl.
        response.setTtl(endTime);
        if (this.getQueryManager() != null) {
            this.getQueryManager().addResult(response);
        }
        return response;
    }
}
