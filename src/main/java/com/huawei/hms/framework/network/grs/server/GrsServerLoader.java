/*
 * Loads a GRS server description from a brand-specific asset file and keeps it in a static field
 * for later callers. The file name is the brand returned by GrsApp plus a fixed suffix. Its JSON
 * holds an object with a name list, a string value and an integer count, which are copied into a
 * GrsServerBean.
 */
package com.huawei.hms.framework.network.grs.server;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.request.GrsServerBean;
import com.huawei.hms.framework.network.grs.util.AssetFileReader;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrsServerLoader {
    private static final String tag = "a";

    private static final Object lock = new Object();

    private static GrsServerBean serverBean;

    /**
     * Both the synchronized method and the lock object serialize callers. Once serverBean is set,
     * it is returned without reading the file. A missing or empty asset returns null and leaves
     * the field unset, so the next call reads the file again.
     */
    public static synchronized GrsServerBean getServerBean(Context context) {
        synchronized (lock) {
            if (null != serverBean) {
                return serverBean;
            }
            final String grsServerFile = GrsApp.getInstance().getBrand(StringDecoder.decode("y\u007fq")) + StringDecoder.decode("}xt}\u007f");
            String content = AssetFileReader.readAssetFile(grsServerFile, context);
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            try {
                JSONObject grsServerBeanJson = new JSONObject(content).getJSONObject(StringDecoder.decode("}xt}~"));
                JSONArray jsonArray = grsServerBeanJson.getJSONArray(StringDecoder.decode("}xt}}"));
                List<String> options = null;
                // An empty array leaves options null rather than an empty list, and that null is
                // what setNames receives.
                if (null != jsonArray && jsonArray.length() > 0) {
                    options = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        options.add(jsonArray.get(i).toString());
                    }
                }
                serverBean = new GrsServerBean();
                serverBean.setNames(options);
                String value = grsServerBeanJson.getString(StringDecoder.decode("}xt}|"));
                serverBean.setValue(value);
                int count = grsServerBeanJson.getInt(StringDecoder.decode("}xt}s"));
                serverBean.setCount(count);
            } catch (JSONException e) {
                Logger.w(tag, "getGrsServerBean catch JSONException: %s",
                        StringUtils.anonymizeMessage(e.getMessage()));
            }

            // Null when the outer object or the array lookup throws, because the bean has not been
            // created yet.
            return serverBean;
        }
    }
}
