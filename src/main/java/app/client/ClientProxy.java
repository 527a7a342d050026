package app.client;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;
import com.telnenor.security.dg36cg5qk6jphq306l5jrl7i0a;

public final class ClientProxy extends zaa implements ResultListener {
    public ClientProxy(IBinder binder) {
        super(binder, dg36cg5qk6jphq306l5jrl7i0a.aql1a43itbnakrnoa4runfcq99(""));
    }
}
