package app.client2;

import android.content.Context;

/** Where a BaseServiceClient binds: the package and action of the service and how to bind it. */
public final class ServiceEndpoint {
    public final String packageName;
    public final String action;
    public final boolean local;
    public final int clientVersion;
    public final boolean dynamicLookup;

    public ServiceEndpoint(String packageName, String action, boolean local, int clientVersion, boolean dynamicLookup) {
        this.packageName = packageName;
        this.action = action;
        this.local = local;
        this.clientVersion = clientVersion;
        this.dynamicLookup = dynamicLookup;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAction() {
        return action;
    }

    /** The flags the service is bound with. */
    public int getUserId() {
        return Context.BIND_AUTO_CREATE;
    }

    /** A service found by dynamic lookup is reached through a content provider. */
    public boolean useContentProvider() {
        return dynamicLookup;
    }
}
