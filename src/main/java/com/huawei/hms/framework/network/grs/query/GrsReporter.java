/*
 * Turns GrsResponse objects into flat key/value maps and sends one analytics event for each batch
 * of query attempts. reportEvents picks one response to supply the event's main fields. It turns
 * the other responses into JSON objects, appends them to a caller-supplied array, and submits the
 * event on the analytics helper's executor. buildReportMap, reached through toReportMap, supplies
 * the fields for each response. The caller's list and array are changed on that executor thread
 * after reportEvents has returned.
 */
package com.huawei.hms.framework.network.grs.query;

import android.content.Context;

import com.huawei.hms.framework.common.ExceptionCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;
import com.huawei.hms.framework.network.grs.request.GrsHianalyticsData;
import com.telnenor.security.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Report statistics to the HA platform
 */
public class GrsReporter {

    /**
     * Used both for the event's main fields and for each extra request entry; it only delegates to
     * buildReportMap.
     */
    public static LinkedHashMap toReportMap(GrsResponse response) {
        return buildReportMap(response);
    }

    /**
     * Does nothing when the context is null, when the list is null or empty, or when reporting is
     * disabled for the context. Otherwise the work runs later on the executor and mutates both
     * eventList and multiReqJsonArray.
     */
    public static void reportEvents(final ArrayList<GrsResponse> eventList, final long notFirstTs,
            final JSONArray multiReqJsonArray, Context context) {

        if (context == null || eventList == null || eventList.size() <= 0) {
            return;
        }

        boolean isReportEnable = HianalyticsHelper.getInstance().isEnableReport(context);
        if (isReportEnable) {
            HianalyticsHelper.getInstance().getReportExecutor().submit(new Runnable() {

                @Override
                public void run() {
                    HianalyticsBaseData reportBaseData = new GrsHianalyticsData();
                    reportBaseData.put(StringDecoder.decode("}xt~{"), notFirstTs);
                    boolean hasSuccess = false;
                    // The first 200 or 304 response supplies the main fields and is removed so it
                    // is not repeated below. For example, with [failure A, 304 B, failure C], B is
                    // chosen and A and C remain.
                    Iterator<GrsResponse> iterator = eventList.iterator();
                    while (iterator.hasNext()) {
                        GrsResponse event = iterator.next();
                        if (event.isSuccess() || event.isNotModified()) {
                            reportBaseData.put(toReportMap(event));
                            iterator.remove();
                            hasSuccess = true;
                            break;
                        }
                    }

                    // With no 200 or 304 response, the last attempt is used instead and removed,
                    // so if [A, C] both fail, C is the main entry and A becomes an extra entry.
                    if (!hasSuccess && eventList.size() > 0) {
                        GrsResponse lastResponse = eventList.get(eventList.size() - 1);
                        reportBaseData.put(toReportMap(lastResponse));
                        eventList.remove(lastResponse);
                    }

                    // Remaining responses are appended after whatever the array already holds, so
                    // entries the caller added earlier are sent too.
                    if (eventList.size() > 0) {
                        for (GrsResponse event : eventList) {
                            JSONObject obj = new JSONObject(toReportMap(event));
                            multiReqJsonArray.put(obj);
                        }
                    }
                    if (multiReqJsonArray.length() > 0) {
                        String list = multiReqJsonArray.toString();
                        reportBaseData.put(StringDecoder.decode("}xt~z"), list);
                    }
                    Logger.d(StringDecoder.decode("}xt~y"),
                            StringDecoder.decode("}xt~x"),
                            new JSONObject(reportBaseData.get()));
                    HianalyticsHelper.getInstance()
                            .onEvent(reportBaseData.get(), StringDecoder.decode("}xt~\u007f"));

                }
            });
        }
    }

    /**
     * With an exception, fills the map with the code derived from it, its simple class name and an
     * anonymized message. Without one, it puts the HTTP status and the error code under the same
     * first two keys. The URL host, TTL, request time and creation time follow, in insertion
     * order.
     */
    private static LinkedHashMap<String, String> buildReportMap(GrsResponse response) {
        LinkedHashMapPack pairs = new LinkedHashMapPack();

        Exception e = response.getException();
        String unknown_error_name = StringDecoder.decode("}xt~~");
        String error_code = StringDecoder.decode("}{{zz");
        String message = StringDecoder.decode("t}");
        if (e != null) {
            pairs.put(error_code, ExceptionCode.getErrorCodeFromException(e));
            pairs.put(unknown_error_name, e.getClass().getSimpleName());
            String simplr_msg = StringUtils.anonymizeMessage(e.getMessage());
            pairs.put(message, simplr_msg);
        } else {
            pairs.put(error_code, response.getStatusCode());
            pairs.put(unknown_error_name, response.getErrorCode());
        }

        // A URL that cannot be parsed is logged and leaves the host field out instead of failing
        // the whole map.
        try {
            pairs.put(StringDecoder.decode("}xqy"), new URL(response.getUrl()).getHost());
        } catch (MalformedURLException e2) {
            Logger.w(StringDecoder.decode("}xt~y"),
                    StringDecoder.decode("}xt~}"), e2);
        }
        pairs.put(StringDecoder.decode("}xt~|"), response.getTtl());
        pairs.put(StringDecoder.decode("}xt~s"), response.getRequestTime());
        pairs.put(StringDecoder.decode("}xt~r"), response.getCreationTime());
        return pairs.getAll();
    }
}
