package app.auth;

import app.parcel.ParcelableMarker;

/**
 * Result of a sign-in or reauthentication. It bundles token info, credential and user.
 */
public interface UserContext extends ParcelableMarker {

    /**
     * @return the token info
     */
    public IdTokenInfo getTokenInfo();

    /**
     * @return the credential
     */
    public AuthCredential getCredential();

    /**
     * @return the user
     */
    public AuthResponse getUser();
}
