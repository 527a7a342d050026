/*
 * Reads one string and one int from the app's manifest metadata at most once per process and keeps
 * them in static fields. getMetaDataInt triggers the load on first use, and all access to the
 * loaded flag happens under the shared lock.
 */
package app.client2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class MetaDataLoader {
    public static String metaString = null;
    public static int metaInt = 0;
    public static boolean loaded = false;
    public static final Object lock = new Object();

    public static int getMetaDataInt(Context context) {
        loadMetaData(context);
        return metaInt;
    }

    public static void loadMetaData(Context context) {
        synchronized (lock) {
            if (loaded) {
                return;
            }
            // The flag is set before the lookup, so a missing bundle or a failed lookup is never
            // retried, and the values stay at null and 0.
            loaded = true;
            String packageName = context.getPackageName();
            PackageManagerWrapper manager = Wrappers.packageManager(context);
            try {
                // Flag 128 is PackageManager.GET_META_DATA; without it, metaData is not filled in.
                Bundle data = manager.getApplicationInfo(packageName, 128).metaData;
                if (data == null) {
                    return;
                }
                metaString = data.getString(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyz~"));
                // Bundle.getInt returns 0 when the key is absent, which matches the unloaded
                // default.
                metaInt = data.getInt(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyz\u007f"));
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf(dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyzx"), dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99("yyzy"), e);
            }
        }
    }
}
