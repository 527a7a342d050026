package app.auth;

import java.util.Map;

import app.parcel.ParcelableMarker;

/**
 * Read-only view of the tokens, claims and new-user flag of a signed-in user.
 */
public interface IdTokenInfo extends ParcelableMarker {
    String getAccessToken();

    Map<String, Object> getClaims();

    String getRefreshToken();

    boolean isNewUser();
}
