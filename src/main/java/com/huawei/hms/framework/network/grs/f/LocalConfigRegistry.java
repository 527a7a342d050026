/*
 * Keeps one configuration registry per package name in a static map, each wrapping a
 * LocalConfigParser that is chosen and loaded at construction. The constructor lists candidate
 * config assets, either by splitting an index asset or by listing an asset directory. It then
 * picks ArrayConfigParser or ObjectConfigParser and feeds it that list. Lookups are serialized on
 * one static lock shared by all instances, while a() and b() read the parser without it.
 */
package com.huawei.hms.framework.network.grs.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.AssetsUtil;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.util.AssetFileReader;
import com.telnenor.security.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LocalConfigRegistry {
    /**
     * The last registry built for a package replaces any earlier one.
     */
    private static final Map<String, LocalConfigRegistry> b = new ConcurrentHashMap<>(16);

    /**
     * A single lock for all instances, so lookups for different packages also wait on each other.
     */
    private static final Object c = new Object();

    private LocalConfigParser a;

    public LocalConfigRegistry(Context ctx, boolean isGlobal) {
        a(ctx, isGlobal);
        // Registered only after loading has finished in the call above.
        b.put(ctx.getPackageName(), this);
    }

    /**
     * Returns null for a package whose registry was never constructed.
     */
    public static LocalConfigRegistry a(String packageName) {
        return b.get(packageName);
    }

    private void a(Context ctx, boolean isGlobal) {
        long timestamp = System.currentTimeMillis();
        // A non-empty index asset supplies the file names and avoids listing the asset directory;
        // the time taken is logged on both paths.
        String was = AssetFileReader.readAssetFile(StringDecoder.decode("}xw{r"), ctx);
        Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwt{") + (System.currentTimeMillis() - timestamp));
        Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwty") + was);
        String[] fileList;
        if (TextUtils.isEmpty(was)) {
            Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwt\u007f"));
            timestamp = System.currentTimeMillis();
            fileList = AssetsUtil.list(ctx, GrsApp.getInstance().getBrand(StringDecoder.decode("z{")));
            Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwtx") + (System.currentTimeMillis() - timestamp));
        } else {
            timestamp = System.currentTimeMillis();
            Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwt~") + was);
            // Names are separated by a decoded separator string.
            fileList = was.split(StringDecoder.decode("{ru"));
            Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwtx") + (System.currentTimeMillis() - timestamp));
        }

        List<String> fileLists;
        // A null listing is treated as no files, so the contains checks below simply fail.
        if(fileList == null){
            fileLists = new ArrayList<>();
        }else{
            fileLists = Arrays.asList(fileList);
        }
        String targetFileName = GrsApp.getInstance().getAppConfigName();
        Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwt}") + targetFileName);
        Logger.i(StringDecoder.decode("}xwtz"), StringDecoder.decode("}xwt|") + fileLists.contains(StringDecoder.decode("}xw{~")));
        // Default parser, kept unless the app-config condition below holds.
        this.a = new ArrayConfigParser(false, isGlobal);

        // Use the app config when its file is listed or an app config name is set.
        if(fileLists.contains(StringDecoder.decode("}xw{~")) || !TextUtils.isEmpty(targetFileName)){
            this.a = new ArrayConfigParser(ctx, targetFileName, isGlobal);
        }

        // Falls back only when the current parser did not set its loaded flag and a specific
        // decoded file name is listed; otherwise the parser is kept even if it is not loaded.
        if (!this.a.c() && fileLists.contains(StringDecoder.decode("}xw\u007f{"))) {
            // Fall back to the other parser if the first one is not marked as loaded.
            this.a = new ObjectConfigParser(ctx, isGlobal);
        }
        // Parse each listed file that matches the expected name pattern.
        this.a.a(ctx, fileLists);
        // Logs whether any model was built; with a null model, every lookup through this registry
        // returns null.
        Logger.i(StringDecoder.decode("}xwtz"),
            StringDecoder.decode("}xwts") + (this.a.a == null));
    }

    /**
     * Reads the parser's model without taking the lock.
     */
    public com.huawei.hms.framework.network.grs.local.model.LocalConfig a() {
        return this.a.a();
    }

    public String a(Context context, com.huawei.hms.framework.network.grs.e.GrsResultCache serviceCache, GrsBaseInfo grsBaseInfo,
        String serviceName, String key, boolean isCacheable) {
        synchronized (c) {
            return this.a.a(context, serviceCache, grsBaseInfo, serviceName, key, isCacheable);
        }
    }

    public Map<String, String> a(Context context, com.huawei.hms.framework.network.grs.e.GrsResultCache serviceCache,
        GrsBaseInfo grsBaseInfo, String serviceName, boolean isCacheable) {
        synchronized (c) {
            return this.a.a(context, serviceCache, grsBaseInfo, serviceName, isCacheable);
        }
    }

    /**
     * Returns the parser's live name set without taking the lock.
     */
    public Set<String> b() {
        return this.a.b();
    }
}
