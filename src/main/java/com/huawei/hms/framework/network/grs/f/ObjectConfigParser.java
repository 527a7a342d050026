/*
 * Parses local configuration JSON in which services and groups are JSON objects keyed by name,
 * filling fields inherited from LocalConfigParser. The constructor passes a fixed file name to
 * a(...) and sets c when it returns 0. b reads a header into a new LocalConfig in a, and c
 * rebuilds list b from a services object. f walks a groups object and, when d is set, adds one
 * LocalConfigService per new key to a. c and f share the private a(JSONObject), which turns a
 * services object into CountryGroup objects and yields an empty list when any service lacks values
 * or a field is missing.
 */
package com.huawei.hms.framework.network.grs.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.local.model.CountryGroup;
import com.huawei.hms.framework.network.grs.local.model.CountryGroupUrls;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads services from a JSON object keyed by service name. The sibling ArrayConfigParser reads them from an
 * array of objects instead.
 */
public class ObjectConfigParser extends LocalConfigParser {
    /**
     * Unlike ArrayConfigParser, this constructor takes no file name. d is set before a(...) runs,
     * and c is set true only on a 0 result; otherwise c is left as it was.
     */
    public ObjectConfigParser(Context context, boolean loadDetails) {
        this.d = loadDetails;
        if (a(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007f{"), context) == 0) {
            this.c = true;
        }
    }

    /**
     * Builds one CountryGroup per key of servicesJson, named after that key. Each service needs two string
     * fields; a missing one throws, and the handler below turns the whole call into an empty list.
     * The primary array key is checked before the fallback key.
     */
    private List<CountryGroup> a(JSONObject servicesJson) {
        String fallbackArrayKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fz");
        String arrayKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fy");
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fx");
        try {
            ArrayList services = new ArrayList(16);
            Iterator<String> keys = servicesJson.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                CountryGroup service = new CountryGroup();
                service.b(name);
                // getJSONObject throws when a key's value is not an object, and that also turns
                // the whole result into an empty list.
                JSONObject serviceJson = servicesJson.getJSONObject(name);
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
                // A single service without values invalidates the whole result
                if (values == null || values.length() == 0) {
                    return new ArrayList();
                }
                for (int i = 0; i < values.length(); i++) {
                    // Duplicate values collapse in the set. A non-string element throws
                    // ClassCastException, which the handler below does not catch.
                    valueSet.add((String) values.get(i));
                }
                service.a(valueSet);
                services.add(service);
            }
            return services;
        } catch (JSONException e) {
            Logger.w(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007f~"), StringUtils.anonymizeMessage(e.getMessage()));
            return new ArrayList();
        }
    }

    /**
     * Returns a new empty list for a null or empty servicesJson instead of calling the private a,
     * so callers such as f never get null back from this method.
     */
    public List<CountryGroup> a(JSONArray servicesArray, JSONObject servicesJson) {
        return (servicesJson == null || servicesJson.length() == 0) ? new ArrayList() : a(servicesJson);
    }

    /**
     * Replaces a with a new LocalConfig before parsing, so any groups f added to a are dropped
     * when b runs after f. All three header fields are read before anything is stored. A missing
     * field therefore leaves the new LocalConfig empty and returns -1. An empty entries array
     * stores both values but still returns -1.
     */
    @Override
    public int b(String content) {
        this.a = new com.huawei.hms.framework.network.grs.local.model.LocalConfig();
        try {
            JSONObject root = new JSONObject(content).getJSONObject(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yrrt"));
            String value = root.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("u}z"));
            long longValue = root.getLong(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007f}"));
            JSONArray entries = root.getJSONArray(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw~}"));
            this.a.b(value);
            this.a.a(longValue);
            if (entries != null && entries.length() != 0) {
                return 0;
            }
            return -1;
        } catch (JSONException e) {
            Logger.w(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fx"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007f|"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * List b is replaced first, so a failed call does not leave the previous result. The primary
     * key wins over the fallback key. An empty services object returns 0 with b empty. A service
     * without values also gives 0 with b empty, because a(JSONObject) returns an empty list in
     * that case rather than failing; ArrayConfigParser returns -1 there instead.
     */
    @Override
    public int c(String content) {
        String fallbackServicesKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fs");
        String servicesKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fr");
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fx");
        this.b = new ArrayList(16);
        try {
            JSONObject root = new JSONObject(content);
            JSONObject servicesJson = null;
            if (root.has(servicesKey)) {
                servicesJson = root.getJSONObject(servicesKey);
            } else if (root.has(fallbackServicesKey)) {
                servicesJson = root.getJSONObject(fallbackServicesKey);
            } else {
                Logger.e(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwx{"));
            }
            if (servicesJson == null) {
                return -1;
            }
            if (servicesJson.length() != 0) {
                this.b.addAll(a(servicesJson));
            }
            return 0;
        } catch (JSONException e) {
            Logger.w(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwxz"), StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * Walks every key of the groups object. The outer while (true) runs once and returns 0 after
     * the keys are exhausted. Any JSONException jumps to the log after the loop and returns -1,
     * while groups stored in a before the failure stay there.
     */
    @Override
    public int f(String content) {
        JSONObject groupsJson;
        Iterator<String> keys;
        JSONException error;
        String fallbackNameKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwxy");
        String nameKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwxx");
        String fallbackServicesKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fs");
        String servicesKey = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fr");
        String tag = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw\u007fx");
        try {
            groupsJson = new JSONObject(content).getJSONObject(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw~}"));
            keys = groupsJson.keys();
            while (true) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A LocalConfigService is built for every key, but it is stored in a only when
                    // the key is new and d is true; otherwise it is discarded.
                    com.huawei.hms.framework.network.grs.local.model.LocalConfigService group = new com.huawei.hms.framework.network.grs.local.model.LocalConfigService();
                    group.b(key);
                    // Each key is handled once; details are parsed only when enabled
                    if (!this.e.contains(key)) {
                        // The key is recorded before its details are parsed. A key whose parsing
                        // throws, or one seen while d was false, is therefore skipped by later
                        // calls too.
                        this.e.add(key);
                        if (this.d) {
                            JSONObject groupJson = groupsJson.getJSONObject(key);
                            // The group needs a string field and an items array; a missing one
                            // throws and ends the whole call with -1.
                            group.c(groupJson.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwx\u007f")));
                            JSONArray itemsJson = groupJson.getJSONArray(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwx~"));
                            for (int i = 0; i < itemsJson.length(); i++) {
                                JSONObject itemJson = (JSONObject) itemsJson.get(i);
                                CountryGroupUrls item = new CountryGroupUrls();
                                String itemName;
                                // An item's name comes from the primary key, then the fallback
                                // key, then a fixed default, so an item with neither key is still
                                // stored.
                                if (itemJson.has(nameKey)) {
                                    itemName = itemJson.getString(nameKey);
                                } else if (itemJson.has(fallbackNameKey)) {
                                    itemName = itemJson.getString(fallbackNameKey);
                                } else {
                                    Logger.v(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwx}"));
                                    itemName = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwx|");
                                }
                                item.a(itemName);
                                // The attributes object is required and a missing one throws.
                                // Entries with an empty key or an empty value are left out of the
                                // map.
                                JSONObject attributesJson = itemJson.getJSONObject(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwxs"));
                                ConcurrentHashMap attributes = new ConcurrentHashMap(16);
                                Iterator<String> attributeKeys = attributesJson.keys();
                                while (attributeKeys.hasNext()) {
                                    String attributeKey = attributeKeys.next();
                                    String attributeValue = attributesJson.getString(attributeKey);
                                    if (!TextUtils.isEmpty(attributeKey) && !TextUtils.isEmpty(attributeValue)) {
                                        attributes.put(attributeKey, attributesJson.getString(attributeKey));
                                    }
                                }
                                item.a(attributes);
                                group.a(item.b(), item);
                            }
                            // services stays null when neither key is present, and group.a then
                            // receives that null. When a key is present, a(null, ...) returns a
                            // list, which may be empty.
                            List<CountryGroup> services = null;
                            if (groupJson.has(servicesKey)) {
                                services = a(null, groupJson.getJSONObject(servicesKey));
                            } else if (groupJson.has(fallbackServicesKey)) {
                                services = a(null, groupJson.getJSONObject(fallbackServicesKey));
                            } else {
                                Logger.v(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwxr"));
                            }
                            group.a(services);
                            // a is created on demand because f can run before b has set it.
                            if (this.a == null) {
                                this.a = new com.huawei.hms.framework.network.grs.local.model.LocalConfig();
                            }
                            this.a.a(key, group);
                        }
                    }
                }
                return 0;
            }
        } catch (JSONException e) {
            error = e;
        }
        // Reached only through the catch, since the loop above returns 0 whenever it ends
        // normally.
        Logger.w(tag, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwy{"), StringUtils.anonymizeMessage(error.getMessage()));
        return -1;
    }
}
