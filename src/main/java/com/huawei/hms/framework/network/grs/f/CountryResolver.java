/*
 * Picks a country code for a request from an ordered list of sources. Method b first screens the
 * whole sources string, returning null when it is empty and a fixed value for two special strings.
 * Otherwise it defers to a, which walks the listed sources in order. The accepted source names are
 * held in the unmodifiable set b. Three of them read countries already set on GrsBaseInfo, and the
 * fourth asks GrsValueFetcher for a value.
 */
package com.huawei.hms.framework.network.grs.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.query.GrsValueFetcher;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CountryResolver {
    /**
     * Log tag for every Logger call in this class.
     */
    private static final String a = "e";
    /**
     * Holds the source names that a recognizes; any other token in the sources string is skipped.
     * Because of the unmodifiableSet wrapper, add or remove on b throws
     * UnsupportedOperationException.
     */
    public static final Set<String> b = Collections.unmodifiableSet(new HashSet<String>(16) {
        {
            add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv~r"));
            add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv~s"));
            add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv\u007f{"));
            add(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwz}"));
        }
    });

    // Returns the country of the first listed source that yields a usable value
    private static String a(Context context, com.huawei.hms.framework.network.grs.e.GrsResultCache cache, String sources, GrsBaseInfo grsBaseInfo, boolean flag) {
        // A country equal to this value counts as unusable, the same as an empty one, so its
        // source is passed over.
        String excludedCountry = dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("tx{");
        String serCountry = grsBaseInfo.getSerCountry();
        String regCountry = grsBaseInfo.getRegCountry();
        String issueCountry = grsBaseInfo.getIssueCountry();
        // Tokens are trimmed before matching, so spaces around the separator do not matter. Order
        // is priority: if the first recognized token names a country field that is empty, the loop
        // moves on to the next token. grsBaseInfo must be non-null, since its getters run before
        // the loop.
        for (String source : sources.split(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("t|t{"))) {
            if (b.contains(source.trim())) {
                if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv~r").equals(source.trim()) && !TextUtils.isEmpty(serCountry) && !excludedCountry.equals(serCountry)) {
                    Logger.i(a, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwz|") + serCountry);
                    return serCountry;
                } else if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv~s").equals(source.trim()) && !TextUtils.isEmpty(regCountry) && !excludedCountry.equals(regCountry)) {
                    Logger.i(a, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwzs") + regCountry);
                    return regCountry;
                } else if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xv\u007f{").equals(source.trim()) && !TextUtils.isEmpty(issueCountry) && !excludedCountry.equals(issueCountry)) {
                    Logger.i(a, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwzr") + issueCountry);
                    return issueCountry;
                } else if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwz}").equals(source.trim())) {
                    serCountry = new GrsValueFetcher(context, cache, grsBaseInfo).getValue(flag);
                    Logger.i(a, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{{") + serCountry);
                    return serCountry;
                }
            }
        }
        // Reached when no token gave a usable country, including when every token is unrecognized.
        return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("z{");
    }

    /**
     * The two special strings are compared exactly, without trimming, and return a constant
     * without reading grsBaseInfo. Null or empty sources return null rather than a country, so
     * callers must handle null.
     */
    public static String b(Context context, com.huawei.hms.framework.network.grs.e.GrsResultCache cache, String sources, GrsBaseInfo grsBaseInfo, boolean flag) {
        if (TextUtils.isEmpty(sources)) {
            Logger.w(a, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{z"));
            return null;
        } else if (dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{y").equals(sources) || dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{x").equals(sources)) {
            Logger.v(a, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xw{\u007f"));
            return dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("}xwyz");
        } else {
            return a(context, cache, sources, grsBaseInfo, flag);
        }
    }
}
