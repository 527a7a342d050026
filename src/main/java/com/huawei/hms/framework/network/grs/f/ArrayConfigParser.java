/*
 * Parses a local configuration string whose services are listed in a JSON array of objects,
 * filling fields inherited from LocalConfigParser. b reads a header object, the first element of a
 * top-level array, into a new LocalConfig held in a. When that header has the services key, b
 * passes the array to b(JSONArray). c rebuilds list b from a top-level services array, trying a
 * primary key and then a fallback key, and turns each element into a CountryGroup with its value
 * set. f delegates to e. Each parse method returns 0 on success and -1 when a required part is
 * absent or the JSON is malformed.
 */
package com.huawei.hms.framework.network.grs.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.local.model.CountryGroup;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads services from a JSON array of objects, each carrying its own name field, rather than from
 * an object keyed by name as ObjectConfigParser does.
 */
public class ArrayConfigParser extends LocalConfigParser {
    /**
     * An empty or null configFile is replaced by a built-in name. d is assigned first, so it is
     * already in place when a(configFile, context) runs. c is set true only when that call returns
     * 0; otherwise c is left unchanged.
     */
    public ArrayConfigParser(Context context, String configFile, boolean loadDetails) {
        this.d = loadDetails;
        if (TextUtils.isEmpty(configFile)) {
            configFile = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{~");
        }
        if (a(configFile, context) == 0) {
            this.c = true;
        }
    }

    /**
     * Sets c and d straight from the arguments without reading or parsing anything.
     */
    public ArrayConfigParser(boolean loaded, boolean loadDetails) {
        this.d = loadDetails;
        this.c = loaded;
    }

    /**
     * Starts from a new LocalConfig on every call, so a value from an earlier call is dropped even
     * when this one fails. Succeeds only when the header has a non-empty entries array; the
     * services array is optional. A missing top-level array, an empty one (getJSONObject(0)
     * throws), or a missing string field ends in the catch and returns -1.
     */
    @Override
    public int b(String content) {
        String servicesKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{}");
        this.a = new com.huawei.hms.framework.network.grs.local.model.LocalConfig();
        try {
            JSONObject root = new JSONObject(content).getJSONArray(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{|")).getJSONObject(0);
            String value = root.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}z"));
            // The string field is stored before the entries check, so a header with an empty
            // entries array leaves it set even though the call returns -1.
            this.a.b(value);
            JSONArray entries = root.getJSONArray(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw~}"));
            if (entries != null && entries.length() != 0) {
                if (root.has(servicesKey)) {
                    b(root.getJSONArray(servicesKey));
                }
                return 0;
            }
            return -1;
        } catch (JSONException e) {
            Logger.w(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{s"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007f|"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * List b is replaced with a new empty list first, so a failed call leaves b empty or partly
     * filled rather than holding the previous result. An empty services array is accepted and
     * returns 0 with b empty. The call returns -1 before the loop only when the array is missing
     * under both keys or the JSON is malformed.
     */
    @Override
    public int c(String content) {
        JSONArray servicesArray;
        String fallbackArrayKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fz");
        String arrayKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fy");
        String fallbackServicesKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fs");
        String servicesKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fr");
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{s");
        this.b = new ArrayList(16);
        try {
            JSONObject root = new JSONObject(content);
            // The primary key wins when both keys are present; the fallback is read only when the
            // primary is absent.
            if (root.has(servicesKey)) {
                servicesArray = root.getJSONArray(servicesKey);
            } else if (root.has(fallbackServicesKey)) {
                servicesArray = root.getJSONArray(fallbackServicesKey);
            } else {
                Logger.e(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwx{"));
                servicesArray = null;
            }
            if (servicesArray == null) {
                return -1;
            }
            if (servicesArray.length() != 0) {
                for (int i = 0; i < servicesArray.length(); i++) {
                    JSONObject serviceJson = servicesArray.getJSONObject(i);
                    CountryGroup service = new CountryGroup();
                    // Each element needs three string fields. A missing one throws JSONException,
                    // and the call returns -1 with b holding the elements already added.
                    service.b(serviceJson.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("x\u007fu")));
                    service.c(serviceJson.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}z")));
                    service.a(serviceJson.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("~~r\u007f")));
                    JSONArray values = null;
                    if (serviceJson.has(arrayKey)) {
                        values = serviceJson.getJSONArray(arrayKey);
                    } else if (serviceJson.has(fallbackArrayKey)) {
                        values = serviceJson.getJSONArray(fallbackArrayKey);
                    } else {
                        Logger.w(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007f\u007f"));
                    }
                    HashSet valueSet = new HashSet(16);
                    // Unlike ObjectConfigParser, a service without values ends the call with -1, and b keeps the
                    // services added before it.
                    if (values == null || values.length() == 0) {
                        return -1;
                    }
                    for (int j = 0; j < values.length(); j++) {
                        // Duplicate values collapse in the set. A non-string element throws
                        // ClassCastException, which the JSONException handler does not catch.
                        valueSet.add((String) values.get(j));
                    }
                    service.a(valueSet);
                    this.b.add(service);
                }
            }
            return 0;
        } catch (JSONException e) {
            Logger.w(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwxz"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * Returns the result of e(content) unchanged.
     */
    @Override
    public int f(String content) {
        return e(content);
    }
}
