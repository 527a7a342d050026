// Stand-in for the network-common library's ContextHolder (not served): the application context is
// the one the app's start hands to TelnenorSecurity.
package com.huawei.hms.framework.common;

import android.content.Context;

import com.telnenor.security.TelnenorSecurity;

public class ContextHolder {
    public static Context getAppContext() {
        return TelnenorSecurity.getAppContext();
    }
}
