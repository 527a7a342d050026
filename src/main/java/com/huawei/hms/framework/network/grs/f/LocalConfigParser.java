/*
 * Loads a JSON configuration text from an app asset and turns it into country groups and
 * per-service URL tables, then answers lookups of a service's key-value map for a resolved
 * country. Subclasses supply the abstract steps b, c and f, which the single-file path g runs.
 * They may also call the shared helpers d, e, a(JSONArray) and b(JSONArray). The multi-file path h
 * fills the top-level group list b through d only when details are requested and b is still empty,
 * then calls e, which fills the model a and the name set e. A lookup goes from model a to a
 * service entry, through CountryResolver to a country code, then to a group key and finally to
 * that group's URL map.
 */
package com.huawei.hms.framework.network.grs.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.util.AssetFileReader;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide GRS local configuration file loading and parsing API
 *
 */
public abstract class LocalConfigParser {

    /**
     * Read through c(); LocalConfigRegistry swaps in another parser when this is false after construction.
     */
    public boolean c = false;

    /**
     * Also decides whether b(JSONArray) builds model entries at all: when false, service names are
     * recorded in e but a is never created.
     */
    public boolean d = false; //Whether we need detailed information, if true, we need parse country's service information.

    /**
     * Top-level country groups read by d; null until d runs. a(String) falls back to this list
     * when a service has no groups of its own.
     */
    public List<com.huawei.hms.framework.network.grs.local.model.CountryGroup> b;

    /**
     * Parsed model keyed by service name. It is created lazily on the first detailed service, so
     * it stays null when no file supplied one, and every map lookup then returns null.
     */
    public com.huawei.hms.framework.network.grs.local.model.LocalConfig a;

    /**
     * Service names already taken. b(JSONArray) skips later entries with the same name, so across
     * several files the first file that lists a service wins.
     */
    public Set<String> e = new HashSet<>(16);

    /**
     * Maps each of the issue, registration and service countries, plus countryShort, to the key of
     * the group that contains it, using the service's own groups. A country listed in several
     * groups ends up with the last group in list order, because put overwrites. A country in no
     * group is absent, so the caller's get returns null.
     */
    private Map<String, String> a(List<com.huawei.hms.framework.network.grs.local.model.CountryGroup> countryGroups,
        GrsBaseInfo grsBaseInfo, String countryShort) {
        Map<String, String> countryMap = new ConcurrentHashMap<>(16);
        // Seeded before the loop, so a group that lists this same code overwrites the fixed value.
        countryMap.put(StringDecoder.decode("}xwyz"), StringDecoder.decode("}xwx|"));

        for (com.huawei.hms.framework.network.grs.local.model.CountryGroup group : countryGroups) {
            if (group.a().contains(grsBaseInfo.getIssueCountry())) {
                countryMap.put(grsBaseInfo.getIssueCountry(), group.b());
            }
            if (group.a().contains(grsBaseInfo.getRegCountry())) {
                countryMap.put(grsBaseInfo.getRegCountry(), group.b());
            }
            if (group.a().contains(grsBaseInfo.getSerCountry())) {
                countryMap.put(grsBaseInfo.getSerCountry(), group.b());
            }

            // If the input countryShort isn't equal to either of getIssueCountry, getRegCountry and getSerCountry,
            // we will check if it belongs to current CountryGroup.

            if(group.a().contains(countryShort)){
                Logger.v(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwyx"));
                // When countryShort equals one of the three countries above, this put stores the
                // same value again.
                countryMap.put(countryShort, group.b());
            }
        }
        return countryMap;
    }

    /**
     * Parsing step that only runs when details are requested; returns 0 on success.
     */
    public abstract int c(String content);

    /**
     * Last parsing step; returns 0 on success.
     */
    public abstract int f(String content);
    /**
     * @param content file info
     * @return 0: success, non-zero: failed.
     */
    private int g(String content) {
        // Null or empty content, for example an unreadable asset, fails before any subclass step
        // runs.
        if (TextUtils.isEmpty(content)){
            return -1;
        }
        // Steps run in the order c (only with details), b, f; the first non-zero code is returned
        // and the later steps are skipped.
        if (d){
            int rtnCode = c(content);
            if(rtnCode != 0){
                return rtnCode;
            }
        }
        int rtnCode = b(content);
        if(rtnCode != 0){
            return rtnCode;
        }
        return f(content);
    }


    /**
     * Parsing step that always runs; returns 0 on success.
     *
     */
    public abstract int b(String content);
    /**
     * @param content file info
     * @return 0: success, non-zero: failed.
     */
    private int h(String content) {
        // Same empty check as g, but this path uses only the shared helpers d and e, not the
        // abstract steps.
        if (TextUtils.isEmpty(content)){
            return -1;
        }
        if(d){
            // Top-level groups are read only while b is null or empty: once one file fills b,
            // later files in a batch skip d even if they carry their own groups.
            if(null == b || b.isEmpty()) {
                int rtnCode = d(content);
                if(rtnCode != 0){
                    return rtnCode;
                }
            }
        }
        return e(content);
    }

    /**
     * Collapses any non-zero code from g to -1 and logs the file name only on success.
     */
    private int b(String fileName, Context context){
        // Check whether the configuration information is valid.
        int j = g(AssetFileReader.readAssetFile(fileName,context));
        if (j != 0) {
            return -1;
        }
        Object[] fields = {fileName};
        Logger.i(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwy\u007f"), fields);
        return 0;
    }
    /**
     * Specify a configuration file to verify whether it is valid and effective
     *
     */
    public int a(String fileName, Context context) {
        // Callers pass a bare file name; the string returned by GrsApp.getBrand is prepended
        // before the asset is read.
        fileName = GrsApp.getInstance().getBrand(StringDecoder.decode("y\u007fq")) + fileName;
        return b(fileName,context);
    }

    /**
     * Return the parsed local model
     */
    public com.huawei.hms.framework.network.grs.local.model.LocalConfig a() {
        return a;
    }

    /**
     * Gets the specified key value of the specified service
     *
     */
    public String a(Context context, com.huawei.hms.framework.network.grs.e.GrsResultCache serviceCache, GrsBaseInfo grsBaseInfo,
        String serviceName, String key, boolean isCacheable) {
        // Returns null both when no map is found for the service and when the key is missing from
        // the map; only the first case is logged.
        Map<String, String> urlMap = a(context, serviceCache, grsBaseInfo, serviceName, isCacheable);
        if (urlMap == null) {
            Object[] fields = {serviceName};
            Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwy~"), fields);
            return null;
        }
        return urlMap.get(key);
    }

    /**
     * Gets the value of the country group that contains the specified country
     *
     */
    public String a(String countryShort) {
        if(TextUtils.isEmpty(countryShort)){
            return null;
        }
        // One fixed code maps directly to a fixed group key without consulting b, so it works even
        // before any groups are parsed.
        if (StringDecoder.decode("}xwyz").equals(countryShort)) {
            return StringDecoder.decode("}xwx|");
        } else if (b == null || b.isEmpty()) {
            return null;
        }
        // Linear scan in list order, so if two groups list the same code, the earlier group is
        // returned.
        for (com.huawei.hms.framework.network.grs.local.model.CountryGroup service : b) {
            if (service.a().contains(countryShort)) {
                return service.b();
            }
        }
        return null;
    }

    /**
     * Parse the country groups
     *
     */
    public List<com.huawei.hms.framework.network.grs.local.model.CountryGroup> a(JSONArray services) {
        // Null or empty input gives an empty mutable list rather than null.
        if (services == null || services.length() == 0) {
            return new ArrayList<>();
        }
        try {
            List<com.huawei.hms.framework.network.grs.local.model.CountryGroup> serviceList = new ArrayList<>(16);

            for (int index = 0; index < services.length(); index++) {
                JSONObject jsonService = services.getJSONObject(index);
                com.huawei.hms.framework.network.grs.local.model.CountryGroup group =
                    new com.huawei.hms.framework.network.grs.local.model.CountryGroup();
                // getString throws JSONException when any of these three fields is missing; the
                // catch then discards every group parsed so far.
                group.b(jsonService.getString(StringDecoder.decode("x\u007fu")));
                group.c(jsonService.getString(StringDecoder.decode("u}z")));
                group.a(jsonService.getString(StringDecoder.decode("~~r\u007f")));
                JSONArray countryInfoList = null;
                // The country list may sit under either of two keys, and the first key is
                // preferred.
                if(jsonService.has(StringDecoder.decode("}xw\u007fy"))){
                    countryInfoList = jsonService.getJSONArray(StringDecoder.decode("}xw\u007fy"));
                }else if(jsonService.has(StringDecoder.decode("}xw\u007fz"))){
                    countryInfoList = jsonService.getJSONArray(StringDecoder.decode("}xw\u007fz"));
                }else{
                    Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xw\u007f\u007f"));
                }
                Set<String> countries = new HashSet<>(16);
                // A group without countries makes the whole method return an empty list, dropping
                // groups already parsed, not just this one.
                if (countryInfoList == null || countryInfoList.length() == 0) {
                    return new ArrayList<>();
                }
                for (int countryIndex = 0; countryIndex < countryInfoList.length(); countryIndex++) {
                    // Duplicate codes collapse in the set.
                    countries.add((String) countryInfoList.get(countryIndex));
                }
                group.a(countries);
                serviceList.add(group);
            }
            return serviceList;
        } catch (JSONException e) {
            Object[] fields = {StringUtils.anonymizeMessage(e.getMessage())};
            Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwxz"), fields);
        }
        return new ArrayList<>();
    }


    /* Get the final key-value map of the input service.
     * @param context           context
     * @param serviceCache      cache
     * @param grsBaseInfo       basicInfo
     * @param serviceName       inputService
     * @param isCacheable       passed on to the country lookup
     * @return                  key-value map of the service
     */
    public Map<String, String> a(Context context, com.huawei.hms.framework.network.grs.e.GrsResultCache serviceCache,
        GrsBaseInfo grsBaseInfo, String serviceName, boolean isCacheable) {
        // A null model means no detailed file was parsed, so every lookup stops here.
        if(this.a == null){
            Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwy}"));
            return null;
        }
        com.huawei.hms.framework.network.grs.local.model.LocalConfigService serviceInfo = this.a.a(serviceName);
        if(serviceInfo == null){
            Object[] fields = {serviceName};
            Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwy|"), fields);
            return null;
        }
        // The country code is resolved from serviceInfo.b() and the request info; null ends the
        // lookup.
        String preCountry = CountryResolver.b(context, serviceCache, serviceInfo.b(), grsBaseInfo, isCacheable);

        if(preCountry == null){
            Object[] fields = {serviceInfo.b()};
            Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwys"), fields);
            return null;
        }

        List<com.huawei.hms.framework.network.grs.local.model.CountryGroup> countryGroups = serviceInfo.a();
        String countryShort = null;
        // Service-specific groups take precedence, and the top-level list b is consulted only when
        // the service has none. Example: with the single group {key G1, countries {CN}} and
        // preCountry CN, countryShort becomes G1, and serviceInfo.a(G1) supplies the URL map.
        if(countryGroups != null && countryGroups.size() != 0){
            Map<String, String> countryMap = a(countryGroups, grsBaseInfo, preCountry);
            countryShort = countryMap.get(preCountry);
        }else{
            countryShort = a(preCountry);
        }
        // countryShort is null when no group matched and is passed on as is.
        com.huawei.hms.framework.network.grs.local.model.CountryGroupUrls details = serviceInfo.a(countryShort);
        if(details == null){
            return null;
        }
        return details.a();
    }

    /**
     * Parses each listed asset whose name matches a decoded pattern, one after another, so model a
     * and set e accumulate across files. Failures are only logged: there is no result, and a bad
     * file does not stop the rest.
     */
    public void a(Context context, List<String> filesList) {
        if (filesList == null || filesList.size() <= 0) {
            return;
        }
        String regularFormat = StringDecoder.decode("}xwz{");
        for (String fileName : filesList) {
            Logger.d(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwyr") + fileName);
            // Null, empty or non-matching names are skipped with an info log.
            if(TextUtils.isEmpty(fileName) || !Pattern.matches(regularFormat, fileName)) {
                Object[] fields = {fileName};
                Logger.i(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwzx"), fields);
                continue;
            }
            // Check whether the configuration information is valid.
            int j = h(AssetFileReader.readAssetFile(
                GrsApp.getInstance().getBrand(StringDecoder.decode("y\u007fq")) + fileName, context));
            // Non-zero means h failed for this file; data stored from earlier files stays in
            // place.
            if (j != 0) {
                Object[] fields = {fileName};
                Logger.i(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwzy"), fields);
            } else {
                Object[] fields = {fileName};
                Logger.i(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwzz"), fields);
            }
        }
    }

    /**
     * Returns the live set itself, so callers see names added by later parsing.
     */
    public Set<String> b() {
        return e;
    }

    /**
     * Builds one LocalConfigService per entry. The name goes into e before any detail is read, so
     * with d false only names are collected. A JSONException from a missing required field
     * propagates to e, which reports failure; entries stored before the error remain in a and e.
     */
    public void b(JSONArray serviceList) throws JSONException {
        String countryKey = StringDecoder.decode("}xw\u007fr");
        String countryKeyEx = StringDecoder.decode("}xw\u007fs");
        if (serviceList == null || serviceList.length() == 0) {
            return;
        }
        String serviceKey = StringDecoder.decode("u}z");
        for (int index = 0; index < serviceList.length(); index++) {
            JSONObject jsonService = serviceList.getJSONObject(index);
            com.huawei.hms.framework.network.grs.local.model.LocalConfigService info =
                new com.huawei.hms.framework.network.grs.local.model.LocalConfigService();

            String serviceName = jsonService.getString(serviceKey);
            info.b(serviceName);
            // A duplicate name is skipped entirely, keeping the first definition.
            if (e.contains(serviceName)) {
                continue;
            } else {
                e.add(serviceName);
            }

            if (d) {
                // In detail mode these fields are required: getString and getJSONArray throw when
                // they are absent.
                info.c(jsonService.getString(StringDecoder.decode("}xwx\u007f")));
                JSONArray serviceDetail = jsonService.getJSONArray(StringDecoder.decode("}xwx~"));
                for (int detailIndex = 0; detailIndex < serviceDetail.length(); detailIndex++) {
                    
                    JSONObject jsonObject = (JSONObject) serviceDetail.get(detailIndex);
                    com.huawei.hms.framework.network.grs.local.model.CountryGroupUrls detail =
                        new com.huawei.hms.framework.network.grs.local.model.CountryGroupUrls();

                    // The group key comes from the first of two keys that is present. If neither
                    // is, the key falls back to the same constant that a(String) returns for its
                    // special code.
                    String serverKey = StringDecoder.decode("}xwxx");
                    if (jsonObject.has(serverKey)) {
                        detail.a(jsonObject.getString(serverKey));
                    } else {
                        serverKey = StringDecoder.decode("}xwxy");
                        if (jsonObject.has(serverKey)) {
                            detail.a(jsonObject.getString(serverKey));
                        } else {
                            detail.a(StringDecoder.decode("}xwx|"));
                            Object[] fields = {serviceName};
                            Logger.v(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwz\u007f"), fields);
                        }
                    }

                    JSONObject servicesObj = jsonObject.getJSONObject(StringDecoder.decode("}xwxs"));
                    Map<String, String> serviceMap = new ConcurrentHashMap<>(16);

                    Iterator<String> iterator = servicesObj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = servicesObj.getString(key);
                        // Entries whose key or value is empty are dropped from the map.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            serviceMap.put(key, servicesObj.getString(key));
                        }
                    }
                    detail.a(serviceMap);
                    info.a(detail.b(), detail);
                }
                // Service-level groups use the same two keys as the top level. When both are
                // absent the list stays null, and lookups fall back to b.
                List<com.huawei.hms.framework.network.grs.local.model.CountryGroup> countryGroups = null;
                if (jsonService.has(countryKey)) {
                    countryGroups = a(jsonService.getJSONArray(countryKey));
                } else if(jsonService.has(countryKeyEx)) {
                    countryGroups = a(jsonService.getJSONArray(countryKeyEx));
                } else {
                    Logger.i(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwxr"));
                }
                info.a(countryGroups);
                // The model is created only on the first detailed service, never for a file
                // without one.
                if (a == null) {
                    a = new com.huawei.hms.framework.network.grs.local.model.LocalConfig();
                }
                a.a(serviceName, info);
            }
        }
    }

    public int d(String content) {
        String countryKeyEx = StringDecoder.decode("}xw\u007fs");
        String countryKey = StringDecoder.decode("}xw\u007fr");
        // Replaces b with a fresh list before parsing, so a failure leaves b empty rather than
        // null, and h tries d again on the next file.
        b = new ArrayList<>(16);
        try {
            JSONObject rootJson = new JSONObject(content);
            JSONArray serviceList = null;
            if (rootJson.has(countryKey)) {
                serviceList = rootJson.getJSONArray(countryKey);
            } else if(rootJson.has(countryKeyEx)) {
                serviceList = rootJson.getJSONArray(countryKeyEx);
            } else {
                Logger.e(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwx{"));
            }
            // Neither key is present: returning -1 makes h stop before e.
            if(serviceList == null){
                return -1;
            }
            // a(JSONArray) returns an empty list for malformed groups, so d can return 0 with b
            // still empty.
            this.b.addAll(a(serviceList));
        } catch (JSONException e) {
            Object[] fields = {StringUtils.anonymizeMessage(e.getMessage())};
            Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwxz"), fields);
            return -1;
        }
        return 0;
    }

    /**
     * A JSONException from the root parse, a missing service array or b(JSONArray) yields -1;
     * partial results already stored stay.
     */
    public int e(String content) {
        try{
            JSONObject rootJson = new JSONObject(content);
            JSONArray serviceList = rootJson.getJSONArray(StringDecoder.decode("}xw~}"));
            b(serviceList);
        } catch (JSONException e) {
            Object[] fields = {StringUtils.anonymizeMessage(e.getMessage())};
            Logger.w(StringDecoder.decode("}xwyy"), StringDecoder.decode("}xwz~"), fields);
            return -1;
        }
        return 0;
    }

    public boolean c(){
        return c;
    }
}
