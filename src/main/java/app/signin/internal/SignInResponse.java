package app.signin.internal;

import app.availability.ConnectionResult;
import app.client2.ParcelableBinderRequest;

/** The outcome of a sign-in and, when it succeeded, the account it resolved. */
public final class SignInResponse {
    public final ConnectionResult connectionResult;
    public final ParcelableBinderRequest accountResponse;

    public SignInResponse(ConnectionResult connectionResult, ParcelableBinderRequest accountResponse) {
        this.connectionResult = connectionResult;
        this.accountResponse = accountResponse;
    }

    public final ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public final ParcelableBinderRequest getAccountResponse() {
        return accountResponse;
    }
}
