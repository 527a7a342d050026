/*
 * Picks a module's info bundle by comparing the version number in the remote bundle with the one
 * in the local bundle, and returns whichever is higher. Both lookups always run, so a
 * LoadingException from either one propagates to the caller.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;
import com.telnenor.security.StringDecoder;

public class HighestVersionPolicy implements DynamicModule.VersionPolicy {
    private static final String logTag = "d";

    @Override // com.huawei.hms.feature.dynamic.DynamicModule.VersionPolicy
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        Bundle remoteModuleInfo = DynamicModule.getRemoteModuleInfo(context, moduleName);
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context, moduleName);
        String infix = StringDecoder.decode("}\u007fw~");
        String remoteVersionKey = StringDecoder.decode("}{t\u007f\u007f");
        Logger.i(logTag, StringDecoder.decode("}{zx}") + moduleName + infix + remoteModuleInfo.getInt(remoteVersionKey));
        String localVersionKey = StringDecoder.decode("}{u|{");
        Logger.i(logTag, StringDecoder.decode("}{zx|") + moduleName + infix + localModuleInfo.getInt(localVersionKey));
        // Ties go to the remote bundle: remote 5 against local 5 returns remote. Bundle.getInt
        // yields 0 for an absent key, so two bundles that both lack their version keys also return
        // remote.
        if (remoteModuleInfo.getInt(remoteVersionKey) >= localModuleInfo.getInt(localVersionKey)) {
            Logger.i(logTag, StringDecoder.decode("}{zxr"));
            return remoteModuleInfo;
        }
        Logger.i(logTag, StringDecoder.decode("}{zxs"));
        return localModuleInfo;
    }
}
