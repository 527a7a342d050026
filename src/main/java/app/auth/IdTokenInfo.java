/*
 * Parcelable view of a token response: the access and refresh tokens, the claims, and whether the
 * user is new.
 */
package app.auth;

import java.util.Map;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public interface IdTokenInfo extends SafeParcelable {
    String getAccessToken();

    Map<String, Object> getClaims();

    String getRefreshToken();

    boolean isNewUser();
}
