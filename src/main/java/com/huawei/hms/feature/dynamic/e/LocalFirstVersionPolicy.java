/*
 * Keeps a module's local info bundle unless its version is not positive or the remote version is
 * strictly newer. A failed remote lookup is not fatal at first: its error is copied and an empty
 * Bundle is compared instead. That error is rethrown only if the remote side is chosen while its
 * version is 0.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;
import com.telnenor.security.StringDecoder;

public class LocalFirstVersionPolicy implements DynamicModule.VersionPolicy {
    private static final String logTag = "c";

    @Override // com.huawei.hms.feature.dynamic.DynamicModule.VersionPolicy
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        Bundle bundle;
        DynamicModule.LoadingException loadingException = null;
        try {
            bundle = DynamicModule.getRemoteModuleInfo(context, moduleName);
        } catch (DynamicModule.LoadingException e) {
            if (e.getBundle() != null) {
                // The copy carries the original exception's bundle when there is one, so that data
                // reaches the caller if the exception is rethrown.
                loadingException = new DynamicModule.LoadingException(e.getMessage(), e.getBundle());
            } else {
                loadingException = new DynamicModule.LoadingException(e.getMessage());
            }
            Logger.w(logTag, StringDecoder.decode("}{zx\u007f") + e.getMessage() + StringDecoder.decode("}{zx~"));
            // An empty bundle reads as version 0, so any positive local version wins.
            bundle = new Bundle();
        }
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context, moduleName);
        String infix = StringDecoder.decode("}\u007fw~");
        String remoteVersionKey = StringDecoder.decode("}{t\u007f\u007f");
        Logger.i(logTag, StringDecoder.decode("}{zx}") + moduleName + infix + bundle.getInt(remoteVersionKey));
        String localVersionKey = StringDecoder.decode("}{u|{");
        Logger.i(logTag, StringDecoder.decode("}{zx|") + moduleName + infix + localModuleInfo.getInt(localVersionKey));
        // Example: local 3 and remote 7 returns remote, and local 7 and remote 3 returns local.
        // Local 0 returns remote unless the remote lookup failed, in which case the saved
        // exception is thrown.
        if (localModuleInfo.getInt(localVersionKey) <= 0 || localModuleInfo.getInt(localVersionKey) < bundle.getInt(remoteVersionKey)) {
            if (loadingException == null || bundle.getInt(remoteVersionKey) != 0) {
                Logger.i(logTag, StringDecoder.decode("}{zxr"));
                return bundle;
            }
            throw loadingException;
        }
        Logger.i(logTag, StringDecoder.decode("}{zxs"));
        return localModuleInfo;
    }
}
