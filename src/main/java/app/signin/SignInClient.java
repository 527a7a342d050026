package app.signin;

import api.Api;
import app.client2.AccountAccessor;
import app.signin.internal.SignInCallbackStub;

/** The client of the sign-in API: signs the account in for the APIs of a multi-API client that need it. */
public interface SignInClient extends Api.Client {
    /** Connects, reporting to the callbacks the client was built with. */
    void connect();

    void signIn(SignInCallbackStub callback);

    void signOut();

    void updateAccount(AccountAccessor accountAccessor, boolean hasSavedScopes);
}
