/*
 * Wraps one preference file per name plus package name. The static map c lets every store opened
 * with the same name share one PLSharedPreferences object. Each read and write locks that shared
 * object, so stores over the same file are serialized. The constructor wipes the file whenever the
 * installed versionCode differs from the one saved in it.
 */
package com.huawei.hms.framework.network.grs.e;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;
import com.telnenor.security.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferenceStore {
    private static final String b = "c";
    // kv 名称+包名，缓存
    private static final Map<String, PLSharedPreferences> c = new ConcurrentHashMap(16);
    private final PLSharedPreferences a;

    public PreferenceStore(Context context, String str) {
        // 获得包名
        String packageName = context.getPackageName();
        String str2 = b;
        Object[] objArr = {packageName};
        Logger.d(str2, StringDecoder.decode("}xw}\u007f"), objArr);
        // Two stores built with the same str share the object and therefore the lock.
        if (c.containsKey(str + packageName)) {
            this.a = c.get(str + packageName);
        } else {
            this.a = new PLSharedPreferences(context, str + packageName);
            c.put(str + packageName, this.a);
        }
        // Runs after a is set, because the version check reads and clears through it.
        a(context);
    }

    /**
     * 使安装包不一样的时候直接缓存失效
     */
    private void a(Context context) {
        String str = b;
        Logger.i(str, StringDecoder.decode("}xw}~") + ContextHolder.getAppContext());
        // The application context is preferred when ContextHolder has one, and the passed context
        // is used otherwise.
        if (ContextHolder.getAppContext() != null) {
            context = ContextHolder.getAppContext();
        }
        String l;
        try {
            // 获得包版本id值, 字符串
            l = Long.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionCode);
        } catch (PackageManager.NameNotFoundException unused) {
            Logger.w(b, StringDecoder.decode("}xw}|"));
            // If the package can't be found, the version check is skipped and the file keeps its
            // contents.
            return;
        }
        String str2 = StringDecoder.decode("~rw~");
        String str3 = StringDecoder.decode("z{");
        // 读取已保存的包版本
        String string = a(str2, str3);
        // For example, saved "5" and installed 6: "6" differs from "5", so the whole file is
        // cleared and "6" is written. A missing saved value compares with the default in the same
        // way.
        if (!l.equals(string)) {
            Object[] objArr = {string, l};
            Logger.i(str, StringDecoder.decode("}xw}}"), objArr);
            b();
            // Written after b() clears the file; in the other order the clear would also erase the
            // version.
            b(str2, l);
        }
    }

    /**
     * 获取字符串
     */
    public String a(String str, String str2) {
        PLSharedPreferences pLSharedPreferences = this.a;
        // Without an open file, reads return the caller's default.
        if (pLSharedPreferences == null) {
            return str2;
        }
        synchronized (pLSharedPreferences) {
            return this.a.getString(str, str2);
        }
    }

    /**
     *加载SP文件中的的Entry
     * @return
     */
    public Map<String, ?> a() {
        PLSharedPreferences pLSharedPreferences = this.a;
        if (pLSharedPreferences == null) {
            // A new empty map stands in for the entries when no file is open.
            return new HashMap();
        }
        synchronized (pLSharedPreferences) {
            return this.a.getAll();
        }
    }

    /**
     * 删除键值
     */
    public void a(String str) {
        PLSharedPreferences pLSharedPreferences = this.a;
        if (pLSharedPreferences != null) {
            synchronized (pLSharedPreferences) {
                this.a.remove(str);
            }
        }
    }

    /**
     * 清空所有键值
     */
    public void b() {
        PLSharedPreferences pLSharedPreferences = this.a;
        if (pLSharedPreferences != null) {
            synchronized (pLSharedPreferences) {
                this.a.clear();
            }
        }
    }

    /**
     * 存储字符串
     */
    public void b(String str, String str2) {
        PLSharedPreferences pLSharedPreferences = this.a;
        if (pLSharedPreferences != null) {
            synchronized (pLSharedPreferences) {
                this.a.putString(str, str2);
            }
        }
    }
}
