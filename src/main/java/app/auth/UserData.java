package app.auth;

import android.net.Uri;

/**
 * A user's profile as one identity provider gives it.
 */
public interface UserData {
    String getDisplayName();

    String getProviderId();

    Uri getPhotoUri();

    String getUid();

    boolean isNewUser();

    String getPhoneNumber();

    String getEmail();
}
