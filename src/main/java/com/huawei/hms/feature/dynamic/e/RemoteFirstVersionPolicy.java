/*
 * Returns the remote module info whenever it carries a positive version. Otherwise it returns the
 * local info if that has a positive version, and otherwise an empty Bundle. The local lookup runs
 * only when remote is rejected, and a LoadingException from either lookup propagates.
 */
package com.huawei.hms.feature.dynamic.e;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.DynamicModule;
import com.telnenor.security.StringDecoder;

public class RemoteFirstVersionPolicy implements DynamicModule.VersionPolicy {
    private static final String logTag = "e";

    @Override // com.huawei.hms.feature.dynamic.DynamicModule.VersionPolicy
    public Bundle getModuleInfo(Context context, String moduleName) throws DynamicModule.LoadingException {
        Bundle remoteModuleInfo = DynamicModule.getRemoteModuleInfo(context, moduleName);
        String remoteVersionKey = StringDecoder.decode("}{t\u007f\u007f");
        if (remoteModuleInfo.getInt(remoteVersionKey) > 0) {
            Logger.i(logTag, StringDecoder.decode("}{zyz") + moduleName + StringDecoder.decode("}\u007fw~") + remoteModuleInfo.getInt(remoteVersionKey));
            return remoteModuleInfo;
        }
        Bundle localModuleInfo = DynamicModule.getLocalModuleInfo(context, moduleName);
        String localVersionKey = StringDecoder.decode("}{u|{");
        if (localModuleInfo.getInt(localVersionKey) > 0) {
            Logger.i(logTag, StringDecoder.decode("}{zyy") + moduleName + StringDecoder.decode("}\u007fw~") + localModuleInfo.getInt(localVersionKey));
            return localModuleInfo;
        }
        Logger.i(logTag, StringDecoder.decode("}{zyx"));
        // The empty Bundle has no keys, so getInt on either version key returns 0.
        return new Bundle();
    }
}
