/*
 * Holds one server reply, either an HTTP status with headers and body or an exception, and derives
 * cache and error fields from it. The status constructor runs init, which reads the headers first
 * and then parses the JSON body into cacheState, payload and errorCode. Headers give a cache
 * lifetime for 200 and 304 and a retry delay for 503. The exception constructor skips both steps,
 * leaving statusCode 0, cacheState 2 and errorCode 9001. Callers then set url, request time and
 * ttl through setters and read results through getters.
 */
package com.huawei.hms.framework.network.grs.query;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.telnenor.security.StringDecoder;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server response body parsing
 */
public class GrsResponse {
    private static final String LOG_TAG = "d";

    private byte[] body;

    private Map<String, List<String>> headers;

    private long creationTime;

    private int statusCode = 0;

    private long requestTime;

    /**
     * Ends as 1 for a 304 or an accepted body, 0 for a body that was not accepted but carries a
     * payload, and 2 for other statuses or bad JSON. It becomes -1 when a 200 body has neither
     * status key and no payload.
     */
    private int cacheState = 2;

    /**
     * error code of the response
     */
    private int errorCode = 9001;

    private Exception exception;

    private String payload;

    private long ttl;

    private String url;

    /**
     * parseCacheHeaders replaces this with the absolute expiry time in milliseconds, stored as
     * text.
     */
    private String requestId = StringDecoder.decode("z{");

    private String responseBody = StringDecoder.decode("z{");

    private long expireTime = 0L;

    /**
     * init reads statusCode, headers and body, so these assignments must stay before the call.
     */
    public GrsResponse(int statusCode, Map<String, List<String>> headers, byte[] body, long creationTime) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = ByteBuffer.wrap(body).array();
        this.creationTime = creationTime;
        init();
    }

    public GrsResponse(Exception exception, long creationTime) {
        this.exception = exception;
        this.creationTime = creationTime;
    }

    /**
     * A present, non-empty value is kept as responseBody; otherwise responseBody keeps its initial
     * value and only a log line is written.
     */
    private void handleCacheDirectives(Map<String, String> headersMap) {
        String cacheControlKey = StringDecoder.decode("}xv\u007fs");
        if (headersMap.containsKey(cacheControlKey)) {
            String cacheControlValue = headersMap.get(cacheControlKey);
            if (!TextUtils.isEmpty(cacheControlValue)) {
                Logger.i(LOG_TAG, StringDecoder.decode("}xt\u007f\u007f"));
                setResponseBody(cacheControlValue);
            } else {
                Logger.i(LOG_TAG, StringDecoder.decode("}xt\u007f~"));
            }
        } else {
            Logger.i(LOG_TAG, StringDecoder.decode("}xt\u007f}"));
        }
    }

    public void setMaxRetries(int i) {
    }

    private void setErrorCode(int code) {
        this.errorCode = code;
    }

    /**
     * Takes the lifetime from the first header if it is present. Otherwise it uses an expiry date
     * header minus a reference date header, or minus the current time when that reference is
     * missing or empty.
     */
    private void parseCacheHeaders(Map<String, String> headersMap) {
        long maxAgeSecond = 0L;
        String cacheControlKey = StringDecoder.decode("u{u|");
        if (headersMap.containsKey(cacheControlKey)) {
            String cacheControlValue = headersMap.get(cacheControlKey);
            if (!TextUtils.isEmpty(cacheControlValue) && cacheControlValue.contains(StringDecoder.decode("}xt\u007f|"))) {
                try {
                    // The number is read from eight characters past the marker's start to the end
                    // of the value, so trailing text makes parsing fail and leaves the lifetime at
                    // 0 for the clamp below.
                    maxAgeSecond = Long.parseLong(
                            cacheControlValue.substring(cacheControlValue.indexOf(StringDecoder.decode("}xt\u007f|")) + 8));
                    Logger.v(LOG_TAG, StringDecoder.decode("}xt\u007fs"), maxAgeSecond);
                } catch (NumberFormatException e) {
                    Logger.w(LOG_TAG, StringDecoder.decode("}xt\u007fr"), e);
                }
            }
        } else {
            String expiresKey = StringDecoder.decode("}xtx{");
            if (headersMap.containsKey(expiresKey)) {
                String expiresValue = headersMap.get(expiresKey);
                Logger.v(LOG_TAG, StringDecoder.decode("}xtxz"), expiresValue);
                DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("}xtxy"), Locale.ROOT);
                String dateKey = StringDecoder.decode("}xtxx");
                String dateValue = null;
                if (headersMap.containsKey(dateKey)) {
                    dateValue = headersMap.get(dateKey);
                }

                try {
                    Date expiresDate = dateFormat.parse(expiresValue);
                    Date dateDate = TextUtils.isEmpty(dateValue) ? new Date() : dateFormat.parse(dateValue);
                    // Divides the millisecond difference by 1000: dates one hour apart give 3600
                    // seconds, and an expiry before the reference date gives a negative value.
                    maxAgeSecond = (expiresDate.getTime() - dateDate.getTime()) / 1000;
                } catch (ParseException e) {
                    Logger.w(LOG_TAG, StringDecoder.decode("}xtx\u007f"), e);
                }
            } else {
                Logger.i(LOG_TAG, StringDecoder.decode("}xtx~"));
            }
        }

        // Zero, negative or more than 2,592,000 seconds (30 days) becomes 86,400 seconds, so a
        // missing header yields a one-day lifetime.
        if (maxAgeSecond <= 0 || maxAgeSecond > 30 * 24 * 3600) {
            maxAgeSecond = 24 * 3600;
        }

        long defaultTtl = 1000 * maxAgeSecond;
        Logger.i(LOG_TAG, StringDecoder.decode("}xtx}"), defaultTtl);
        // The stored value is the current time plus the lifetime in milliseconds, for example
        // 86,400,000 ms ahead for the default.
        setRequestId(String.valueOf(defaultTtl + System.currentTimeMillis()));
    }

    private void setCacheState(int i) {
        this.cacheState = i;
    }

    private void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    private void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Runs only for 503 replies. A value of 120 gives an expireTime of 120,000 ms, while a
     * missing, empty or non-numeric value gives 0.
     */
    private void parseExpireHeader(Map<String, String> headersMap) {
        long expireSeconds = 0L;
        String retryAfterKey = StringDecoder.decode("}xtx|");
        if (headersMap.containsKey(retryAfterKey)) {
            String retryAfterValue = headersMap.get(retryAfterKey);
            if (!TextUtils.isEmpty(retryAfterValue)) {
                try {
                    expireSeconds = Long.parseLong(retryAfterValue);
                } catch (NumberFormatException e) {
                    Logger.w(LOG_TAG, StringDecoder.decode("}xtxs"), e);
                }
            }
        }

        long defaultExpiry = 1000 * expireSeconds;
        Logger.v(LOG_TAG, StringDecoder.decode("}xtxr"), defaultExpiry);
        setExpireTime(defaultExpiry);
    }

    private void setServerMessage(String message) {
    }

    private void setExtraInfo(String extraInfo) {
    }

    private void setPayload(String payload) {
        this.payload = payload;
    }

    private void parseJsonBody() {
        String messageKey = StringDecoder.decode("}xty{");
        String extraInfoKey = StringDecoder.decode("}xtyz");
        String errorCodeKey = StringDecoder.decode("~~r~");
        String successKey = StringDecoder.decode("}xtyy");
        String resultKey = StringDecoder.decode("}xtyx");
        try {
            if (isNotModified()) {
                Logger.i(LOG_TAG, StringDecoder.decode("}xty\u007f"));
                setCacheState(1);
            } else if (isSuccess()) {
                String bodyStr = StringUtils.byte2Str(body);
                JSONObject jsonObject = new JSONObject(bodyStr);
                int internalState = -1;

                // The first key takes precedence, where 1 means accepted. The second key is
                // checked only when the first is absent, and there 0 means accepted.
                if (jsonObject.has(resultKey)) {
                    if (jsonObject.getInt(resultKey) == 1) {
                        internalState = 1;
                    } else {
                        internalState = 2;
                    }
                } else if (jsonObject.has(successKey)) {
                    if (jsonObject.getInt(successKey) == 0) {
                        internalState = 1;
                    } else {
                        internalState = 2;
                    }
                } else {
                    Logger.e(LOG_TAG, StringDecoder.decode("}xty}"));
                }

                String payloadKey = StringDecoder.decode("}xw~}");
                // A reply that was not accepted but still carries the payload object gets state 0
                // instead of 2, so its payload is still extracted.
                if (internalState != 1 && jsonObject.has(payloadKey)) {
                    internalState = 0;
                }

                setCacheState(internalState);
                JSONObject errorObject;

                // States 1 and 0 store the payload object as JSON text, or the decoded default
                // when the key is missing. States 2 and -1 read the error code instead, defaulting
                // to 9001.
                if (internalState == 1 || internalState == 0) {
                    errorObject = jsonObject.has(payloadKey) ? jsonObject.getJSONObject(payloadKey) : null;
                    setPayload(
                            errorObject != null ? errorObject.toString() : StringDecoder.decode("z{"));
                    errorObject = jsonObject.has(extraInfoKey) ? jsonObject.getJSONObject(extraInfoKey) : null;
                    setExtraInfo(errorObject != null ? errorObject.toString()
                            : StringDecoder.decode("z{"));
                } else {
                    int errorCode = jsonObject.has(errorCodeKey) ? jsonObject.getInt(errorCodeKey) : 9001;
                    setErrorCode(errorCode);
                    String serverMessage = jsonObject.has(messageKey) ? jsonObject.getString(messageKey)
                            : StringDecoder.decode("z{");
                    setServerMessage(serverMessage);
                }
            } else {
                // Statuses other than 200 and 304, including 503, skip body parsing and get state
                // 2.
                Logger.i(LOG_TAG, StringDecoder.decode("}xty~"));
                setCacheState(2);
            }

        } catch (JSONException e) {
            // Any JSON error, including a key whose value has the wrong type, resets the state to
            // 2 even if it was set above. The message is anonymized before logging.
            String errorMessage = StringUtils.anonymizeMessage(e.getMessage());
            Logger.w(LOG_TAG, StringDecoder.decode("}xty|"), errorMessage);
            setCacheState(2);
        }
    }

    private void processHeaders() {
        // An empty header map stops processing before any field changes, leaving requestId and
        // expireTime at their defaults.
        if (isSuccess() || isServiceUnavailable() || isNotModified()) {
            Map<String, String> headersMap = collectHeaders();

            if (headersMap.size() <= 0) {
                Logger.w(LOG_TAG, StringDecoder.decode("}xtys"));
                return;
            }

            if (isSuccess() || isNotModified()) {
                parseCacheHeaders(headersMap);
                handleCacheDirectives(headersMap);
            }

            if (isServiceUnavailable()) {
                parseExpireHeader(headersMap);
            }
        }
    }

    /**
     * For a key with several values the last one in the list wins. Keys are matched exactly as
     * given, so lookups are case-sensitive.
     */
    private Map<String, String> collectHeaders() {
        Map<String, String> headers = new HashMap<>(16);
        if (this.headers != null && this.headers.size() > 0) {
            for (Map.Entry<String, List<String>> entry : this.headers.entrySet()) {
                String key = entry.getKey();
                for (String value : entry.getValue()) {
                    headers.put(key, value);
                }
            }
        } else {
            Logger.v(LOG_TAG, StringDecoder.decode("}xtz{"));
        }
        return headers;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    private void init() {
        processHeaders();
        parseJsonBody();
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setRequestTime(long time) {
        this.requestTime = time;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public Exception getException() {
        return this.exception;
    }

    public String getResponseBody() {
        return this.responseBody;
    }

    public int getCacheState() {
        return this.cacheState;
    }

    public long getRequestTime() {
        return this.requestTime;
    }

    public long getTtl() {
        return this.ttl;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public String getPayload() {
        return this.payload;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * These three exact status checks select every branch taken in init.
     */
    public boolean isNotModified() {
        return statusCode == 304;
    }

    public boolean isServiceUnavailable() {
        return statusCode == 503;
    }

    public boolean isSuccess() {
        return statusCode == 200;
    }
}
