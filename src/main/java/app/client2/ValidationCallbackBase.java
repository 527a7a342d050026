package app.client2;

import android.app.PendingIntent;
import android.os.Bundle;

import app.availability.ConnectionResult;

/**
 * The answer to a BaseServiceClient's service request: status 0 is validated by
 * {@link #handleSuccess}, any other status, or a failed validation, disconnects the client and goes
 * to {@link #handleFailure}.
 */
public abstract class ValidationCallbackBase extends ResultCallback {
    public final int statusCode;
    public final Bundle resolution;

    public ValidationCallbackBase(BaseServiceClient client, int statusCode, Bundle resolution) {
        super(client, Boolean.TRUE);
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public abstract void handleFailure(ConnectionResult result);

    public abstract boolean handleSuccess();

    @Override
    public final void onResult(Object value) {
        if (statusCode == 0) {
            if (!handleSuccess()) {
                BaseServiceClient.setStateInternal(owner, 1, null);
                handleFailure(new ConnectionResult(8, null));
            }
            return;
        }
        BaseServiceClient.setStateInternal(owner, 1, null);
        PendingIntent intent = resolution == null ? null
                : (PendingIntent) resolution.getParcelable(BaseServiceClient.KEY_PENDING_INTENT);
        handleFailure(new ConnectionResult(statusCode, intent));
    }

    @Override
    public final void onExpired() {
    }
}
