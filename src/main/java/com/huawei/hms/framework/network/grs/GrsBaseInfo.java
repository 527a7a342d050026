package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The parameters of a GRS query: the app's name and its three countries (service, registration,
 * issue). The keys built here name the query's cached results.
 */
public class GrsBaseInfo {
    private String appName;
    private String serCountry;
    private String regCountry;
    private String issueCountry;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public void setRegCountry(String regCountry) {
        this.regCountry = regCountry;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    /** The package name, then the app name and the three countries when asked, joined by '#'. */
    public String getGrsParasKey(boolean withAppName, boolean withCountries, Context context) {
        StringBuilder key = new StringBuilder(context.getPackageName());
        if (withAppName) {
            key.append('#').append(appName);
        }
        if (withCountries) {
            key.append('#').append(serCountry).append('#').append(regCountry).append('#').append(issueCountry);
        }
        return key.toString();
    }

    /**
     * The query string of a server request. A non-empty given app name stands in place of this
     * info's own; this info's app name and countries go in when asked. Empty values are left out.
     */
    public String getGrsReqParamJoint(boolean withAppName, boolean withCountries, String appName, Context context) {
        Uri.Builder query = new Uri.Builder();
        String name = !TextUtils.isEmpty(appName) ? appName : withAppName ? this.appName : null;
        appendParam(query, "appName", name);
        if (withCountries) {
            appendParam(query, "serCountry", serCountry);
            appendParam(query, "regCountry", regCountry);
            appendParam(query, "issueCountry", issueCountry);
        }
        String joint = query.build().getEncodedQuery();
        return joint == null ? "" : joint;
    }

    private static void appendParam(Uri.Builder query, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            query.appendQueryParameter(name, value);
        }
    }
}
