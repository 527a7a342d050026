package app.auth2;

import app.auth.ConnectionInfo;
import app.auth.ProviderUserInfo;
import app.client2.Preconditions;

public final class ProviderConnectionInfo extends ConnectionInfo {
    public final ProviderUserInfo providerUserInfo;

    /**
     * Construction rejects an empty id and a null providerUserInfo.
     */
    public ProviderConnectionInfo(String id, ProviderUserInfo providerUserInfo) {
        this.id = Preconditions.checkNotEmpty(id);
        this.providerUserInfo = Preconditions.checkNotNull(providerUserInfo);
    }
}
