// Stand-in for the network-common library's AssetsUtil (not served): lists an asset folder.
package com.huawei.hms.framework.common;

import android.content.Context;

import java.io.IOException;

public class AssetsUtil {
    /** The names in the asset folder, or an empty array when it can't be listed. */
    public static String[] list(Context context, String dir) {
        try {
            return context.getAssets().list(dir);
        } catch (IOException e) {
            return new String[0];
        }
    }
}
