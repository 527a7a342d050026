/*
 * Outcome callback for sign-in: an account accessor with its scopes on success, or a
 * ConnectionResult on failure.
 */
package app.client;

import app.client2.AccountAccessor;
import app.availability.ConnectionResult;

import java.util.Set;

public interface SignInCallbacks {
    void onAuthorized(AccountAccessor accountAccessor, Set scopes);

    void onAuthFailed(ConnectionResult result);
}
