package com.huawei.hms.feature.dynamic;

import android.text.TextUtils;

/**
 * Path rules for module copies.
 */
public class ModuleCopy {
    /** An empty path, or one that climbs out through "..", is never used as a module path. */
    public static boolean isPathInvalid(String path) {
        return TextUtils.isEmpty(path) || path.contains("..");
    }
}
