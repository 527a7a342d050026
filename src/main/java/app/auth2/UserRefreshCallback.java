package app.auth2;

import com.google.android.gms.common.api.Status;

/**
 * Told how a reload of a user's profile from the server ended.
 */
public interface UserRefreshCallback {
    void onSuccess();

    void onFailure(Status status);
}
