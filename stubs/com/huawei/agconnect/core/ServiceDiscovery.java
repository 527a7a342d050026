// Stand-in for the AppGallery Connect discovery service (not served): an empty Service that the
// manifest declares, so that its <meta-data> entries name the modules that app.registry loads.
package com.huawei.agconnect.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
