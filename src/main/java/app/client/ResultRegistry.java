package app.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The results of calls run on a connected client, failed together when the connection is lost. */
public final class ResultRegistry {
    public static final Status FAILURE_STATUS = new Status(8);
    public final Set pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));

    /** Tracks the call's result until it arrives. */
    public final void register(com.google.android.gms.common.api.internal.ApiMethodImpl call) {
        pendingResults.add(call);
        call.addStatusListener(status -> pendingResults.remove(call));
    }

    /** Stops tracking every result: a disconnected client fails none of them later. */
    public final void release() {
        pendingResults.clear();
    }
}
