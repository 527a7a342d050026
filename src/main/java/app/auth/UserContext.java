package app.auth;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Result of a sign-in or reauthentication. It bundles token info, credential and user.
 */
public interface UserContext extends SafeParcelable {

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
