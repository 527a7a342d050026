package app.signin;

import com.google.android.gms.common.api.Result;

import api.ApiClient;
import app.auth3.AuthApi;

/**
 * Every sign-in call passes the sign-in Api to the parent together with its client.
 */
public abstract class BaseSignInApiCall<R extends Result>
extends com.google.android.gms.common.api.internal.ApiMethodImpl<R, ConnectionManager> {
    public BaseSignInApiCall(ApiClient apiClient) {
        super(AuthApi.signInApi, apiClient);
    }
}
