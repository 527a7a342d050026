/*
 * Collects the inputs for one GRS request: the base info and context given at construction, plus a
 * set of service names that callers fill through addName. toJson turns this into the request body.
 * With no added names it uses the set LocalConfigRegistry gives for the app's package; otherwise
 * it uses the added names. Both paths put the names in a JSON array under the same key, and return
 * a fixed fallback string when the JSON put fails.
 */
package com.huawei.hms.framework.network.grs.request;

import android.content.Context;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.f.LocalConfigRegistry;
import com.telnenor.security.StringDecoder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GRS RequestParams Information entity.
 *
 */
public class GrsRequestParams {
    private final GrsBaseInfo baseInfo;

    /**
     * Being a HashSet, adding the same name twice keeps one entry, and the JSON array follows hash
     * iteration order, not insertion order.
     */
    private final Set<String> names = new HashSet<>();

    private final Context context;

    public GrsRequestParams(GrsBaseInfo baseInfo, Context context) {
        this.baseInfo = baseInfo;
        this.context = context;
    }

    private String buildPackageJson() {
        // The set is looked up by this context's package name, so context must be non-null when
        // toJson takes this path.
        Set<String> serviceNames = LocalConfigRegistry.a(context.getPackageName()).b();
        // When no names are configured, no body is built and the fallback string is returned
        // without logging.
        if (serviceNames.isEmpty()) {
            return StringDecoder.decode("z{");
        }
        JSONObject serviceNamesRequestBodyJson = new JSONObject();
        JSONArray serviceNamesJson = new JSONArray();
        for (String serviceName : serviceNames) {
            serviceNamesJson.put(serviceName);
        }
        try {
            serviceNamesRequestBodyJson.put(StringDecoder.decode("}xw~}"), serviceNamesJson);
        } catch (JSONException e) {
            return StringDecoder.decode("z{");
        }
        Logger.i(StringDecoder.decode("}xt\u007f{"), StringDecoder.decode("}xt\u007fz"), serviceNamesRequestBodyJson.toString());
        return serviceNamesRequestBodyJson.toString();
    }

    private String buildNamesJson() {
        String tag = StringDecoder.decode("}xt\u007f{");
        Logger.v(tag, StringDecoder.decode("}xt\u007fy"));

        JSONObject serviceNamesRequestBodyJson = new JSONObject();
        JSONArray serviceNamesJson = new JSONArray();
        for (String serviceName : names) {
            serviceNamesJson.put(serviceName);
        }

        try {
            serviceNamesRequestBodyJson.put(StringDecoder.decode("}xw~}"), serviceNamesJson);
        } catch (JSONException e) {
            return StringDecoder.decode("z{");
        }

        Logger.v(tag, StringDecoder.decode("}xt\u007fx"), serviceNamesRequestBodyJson.toString());
        return serviceNamesRequestBodyJson.toString();
    }

    public Context getContext() {
        return context;
    }

    public void addName(String name) {
        names.add(name);
    }

    public GrsBaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Picks the source of names. For example, if addName was never called, names.size() is 0 and
     * the package-level set is used; after addName("x") the body holds only "x".
     */
    public String toJson() {
        if (names.size() == 0) {
            return buildPackageJson();
        } else {
            return buildNamesJson();
        }
    }

    /**
     * Returns the field itself, so changes made through it change what toJson sends.
     */
    public Set<String> getNames() {
        return names;
    }
}
